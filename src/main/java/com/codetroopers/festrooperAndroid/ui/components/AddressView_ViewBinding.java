/*
 * Assigns AddressView's text views and row layouts from a source view and clears them again on
 * unbind. The one-argument constructor uses the target itself as the source. Each lookup is
 * required, so a missing id or a wrong view type throws, with the field name in the message.
 */
package com.codetroopers.festrooperAndroid.ui.components;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.codetroopers.festrooperAndroid.R;

public class AddressView_ViewBinding implements Unbinder {
  private AddressView target;

  @UiThread
  public AddressView_ViewBinding(AddressView target) {
    this(target, target);
  }

  @UiThread
  public AddressView_ViewBinding(AddressView target, View source) {
    this.target = target;

    target.nomTextView = Utils.findRequiredViewAsType(source, R.id.view_address_text_nom, "field 'nomTextView'", TextView.class);
    target.adresseTextView = Utils.findRequiredViewAsType(source, R.id.view_address_text_adresse, "field 'adresseTextView'", TextView.class);
    target.telTextView = Utils.findRequiredViewAsType(source, R.id.view_address_text_tel, "field 'telTextView'", TextView.class);
    target.mailTextView = Utils.findRequiredViewAsType(source, R.id.view_address_text_mail, "field 'mailTextView'", TextView.class);
    target.urlTextView = Utils.findRequiredViewAsType(source, R.id.view_address_text_url, "field 'urlTextView'", TextView.class);
    target.adresseLinearLayout = Utils.findRequiredViewAsType(source, R.id.view_address_layout_adresse, "field 'adresseLinearLayout'", LinearLayout.class);
    target.telLinearLayout = Utils.findRequiredViewAsType(source, R.id.view_address_layout_tel, "field 'telLinearLayout'", LinearLayout.class);
    target.mailLinearLayout = Utils.findRequiredViewAsType(source, R.id.view_address_layout_mail, "field 'mailLinearLayout'", LinearLayout.class);
    target.urlLinearLayout = Utils.findRequiredViewAsType(source, R.id.view_address_layout_url, "field 'urlLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressView target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are cleared, any later setter call on the target would dereference null.
    target.nomTextView = null;
    target.adresseTextView = null;
    target.telTextView = null;
    target.mailTextView = null;
    target.urlTextView = null;
    target.adresseLinearLayout = null;
    target.telLinearLayout = null;
    target.mailLinearLayout = null;
    target.urlLinearLayout = null;
  }
}
