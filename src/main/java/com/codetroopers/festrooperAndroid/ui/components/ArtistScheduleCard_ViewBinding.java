/*
 * Ties an ArtistScheduleCard to its child views. The constructor looks up five required views by
 * id and stores each in a card field, and the scene text also gets a click listener that calls
 * goToAddress. unbind clears the same fields and the listener, and after that the binding cannot
 * be used again.
 */
package com.codetroopers.festrooperAndroid.ui.components;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.codetroopers.festrooperAndroid.R;

/**
 * Binds the texts and the ticket button of ArtistScheduleCard; a tap on the scene opens its
 * address.
 */
public class ArtistScheduleCard_ViewBinding implements Unbinder {
  private ArtistScheduleCard target;

  private View viewArtistScheduleScene;

  @UiThread
  public ArtistScheduleCard_ViewBinding(ArtistScheduleCard target) {
    // The card itself is the view tree that is searched, since it is the root that holds these
    // children.
    this(target, target);
  }

  @UiThread
  public ArtistScheduleCard_ViewBinding(final ArtistScheduleCard target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and its message names the field and the method.
    // A layout without the scene therefore fails at bind time rather than on the first tap.
    view = Utils.findRequiredView(source, R.id.artist_schedule_scene, "field 'mScene' and method 'goToAddress'");
    target.mScene = Utils.castView(view, R.id.artist_schedule_scene, "field 'mScene'", TextView.class);
    viewArtistScheduleScene = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToAddress();
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.artist_schedule_title, "field 'mTitle'", TextView.class);
    target.mStart = Utils.findRequiredViewAsType(source, R.id.artist_schedule_start, "field 'mStart'", TextView.class);
    target.mEnd = Utils.findRequiredViewAsType(source, R.id.artist_schedule_end, "field 'mEnd'", TextView.class);
    target.mBuyTicketButton = Utils.findRequiredViewAsType(source, R.id.artist_schedule_buy_button, "field 'mBuyTicketButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArtistScheduleCard target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScene = null;
    target.mTitle = null;
    target.mStart = null;
    target.mEnd = null;
    target.mBuyTicketButton = null;

    // Removing the listener keeps it from pointing at the card after the bindings are released.
    viewArtistScheduleScene.setOnClickListener(null);
    viewArtistScheduleScene = null;
  }
}
