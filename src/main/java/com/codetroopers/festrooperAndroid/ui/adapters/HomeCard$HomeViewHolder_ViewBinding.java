/*
 * Attaches the artist card's eight views to its holder and reads its dark primary colour, then
 * clears the views on unbind.
 */
package com.codetroopers.festrooperAndroid.ui.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.codetroopers.festrooperAndroid.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class HomeCard$HomeViewHolder_ViewBinding implements Unbinder {
  private HomeCard.HomeViewHolder target;

  @UiThread
  public HomeCard$HomeViewHolder_ViewBinding(HomeCard.HomeViewHolder target, View source) {
    this.target = target;

    target.artistName = Utils.findRequiredViewAsType(source, R.id.home_artist_name, "field 'artistName'", TextView.class);
    // artistBg and rippleView are taken as plain Views, so no type check is made for them.
    target.artistBg = Utils.findRequiredView(source, R.id.home_artist_bg, "field 'artistBg'");
    target.artistImage = Utils.findRequiredViewAsType(source, R.id.home_artist_image, "field 'artistImage'", SimpleDraweeView.class);
    target.rippleView = Utils.findRequiredView(source, R.id.home_artist_ripple_view, "field 'rippleView'");
    target.eventDateCtnr = Utils.findRequiredViewAsType(source, R.id.home_event_date_bg, "field 'eventDateCtnr'", RelativeLayout.class);
    target.eventDate = Utils.findRequiredViewAsType(source, R.id.home_event_date, "field 'eventDate'", TextView.class);
    target.eventSceneCtnr = Utils.findRequiredViewAsType(source, R.id.home_event_scene_bg, "field 'eventSceneCtnr'", RelativeLayout.class);
    target.eventScene = Utils.findRequiredViewAsType(source, R.id.home_event_scene, "field 'eventScene'", TextView.class);
    // The colour is an int read once when binding, so unbind leaves it in place while every view
    // field is cleared.
    target.primaryDarkColor = ContextCompat.getColor(source.getContext(), R.color.colorPrimaryDark);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCard.HomeViewHolder target = this.target;
    // A second unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.artistName = null;
    target.artistBg = null;
    target.artistImage = null;
    target.rippleView = null;
    target.eventDateCtnr = null;
    target.eventDate = null;
    target.eventSceneCtnr = null;
    target.eventScene = null;
  }
}
