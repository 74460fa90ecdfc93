/*
 * Binds the grid view and three resource values into the fragment from its root view; unbind later
 * clears only the view reference.
 */
package com.codetroopers.festrooperAndroid.ui.fragments;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.codetroopers.festrooperAndroid.R;

public class ArtistGridFragment_ViewBinding implements Unbinder {
  private ArtistGridFragment target;

  @UiThread
  public ArtistGridFragment_ViewBinding(ArtistGridFragment target, View source) {
    this.target = target;

    // If the layout has no view with this id or of this type, binding fails instead of leaving
    // mGrid null.
    target.mGrid = Utils.findRequiredViewAsType(source, R.id.artist_grid, "field 'mGrid'", RecyclerView.class);
    Resources res = source.getContext().getResources();
    target.showCountdown = res.getBoolean(R.bool.feature_showCountdown);
    target.strLiveNow = res.getString(R.string.live_now);
    target.strNext = res.getString(R.string.next);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArtistGridFragment target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGrid = null;
  }
}
