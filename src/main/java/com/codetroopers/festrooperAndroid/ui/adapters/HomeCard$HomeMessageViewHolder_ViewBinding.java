/*
 * Attaches the message card's single text view to its holder and clears it on unbind, which may
 * run only once per binding.
 */
package com.codetroopers.festrooperAndroid.ui.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.codetroopers.festrooperAndroid.R;

public class HomeCard$HomeMessageViewHolder_ViewBinding implements Unbinder {
  private HomeCard.HomeMessageViewHolder target;

  @UiThread
  public HomeCard$HomeMessageViewHolder_ViewBinding(HomeCard.HomeMessageViewHolder target,
      View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.home_message_text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCard.HomeMessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
