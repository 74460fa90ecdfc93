/*
 * Attaches the countdown card's day, hour and minute text views to its holder and clears them on
 * unbind. A missing or mistyped view stops the binding with an exception.
 */
package com.codetroopers.festrooperAndroid.ui.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.codetroopers.festrooperAndroid.R;

public class HomeCard$HomeCountdownViewHolder_ViewBinding implements Unbinder {
  private HomeCard.HomeCountdownViewHolder target;

  @UiThread
  public HomeCard$HomeCountdownViewHolder_ViewBinding(HomeCard.HomeCountdownViewHolder target,
      View source) {
    this.target = target;

    target.minutes = Utils.findRequiredViewAsType(source, R.id.countdown_minutes_text, "field 'minutes'", TextView.class);
    target.hours = Utils.findRequiredViewAsType(source, R.id.countdown_hour_text, "field 'hours'", TextView.class);
    target.days = Utils.findRequiredViewAsType(source, R.id.countdown_day_text, "field 'days'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCard.HomeCountdownViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind throws at the check above rather than running
    // again.
    this.target = null;

    target.minutes = null;
    target.hours = null;
    target.days = null;
  }
}
