/*
 * Wires the read button of an ArtistDetailPlayerButtons to onClickReadButton through a debouncing
 * listener and reads the player feature flag from resources; unbind detaches that listener.
 */
package com.codetroopers.festrooperAndroid.ui.components;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.codetroopers.festrooperAndroid.R;

public class ArtistDetailPlayerButtons_ViewBinding implements Unbinder {
  private ArtistDetailPlayerButtons target;

  /**
   * Holds the read button so unbind can remove its listener.
   */
  private View view2131296322;

  @UiThread
  public ArtistDetailPlayerButtons_ViewBinding(ArtistDetailPlayerButtons target) {
    this(target, target);
  }

  @UiThread
  public ArtistDetailPlayerButtons_ViewBinding(final ArtistDetailPlayerButtons target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.artist_detail_button_read, "method 'onClickReadButton'");
    view2131296322 = view;
    // The debouncing listener ignores clicks that follow too closely on an accepted one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickReadButton();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    target.enableSpotifyPlayer = res.getBoolean(R.bool.feature_enableSpotifyPlayer);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws. enableSpotifyPlayer keeps its value, since only the button's
    // listener is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    view2131296322.setOnClickListener(null);
    view2131296322 = null;

  }
}
