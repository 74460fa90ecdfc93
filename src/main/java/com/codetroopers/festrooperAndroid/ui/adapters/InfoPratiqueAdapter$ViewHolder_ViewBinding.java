/*
 * Attaches an InfoPratiqueAdapter row's name text and icon view to its holder and clears both on
 * unbind; a second unbind throws.
 */
package com.codetroopers.festrooperAndroid.ui.adapters;

import android.view.View;
import android.widget.IconTextView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.codetroopers.festrooperAndroid.R;

public class InfoPratiqueAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InfoPratiqueAdapter.ViewHolder target;

  @UiThread
  public InfoPratiqueAdapter$ViewHolder_ViewBinding(InfoPratiqueAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.infoPratiqueName = Utils.findRequiredViewAsType(source, R.id.info_pratique_name, "field 'infoPratiqueName'", TextView.class);
    // The icon view must be an IconTextView because the adapter writes icon markup into it as
    // text.
    target.infoPratiqueIcon = Utils.findRequiredViewAsType(source, R.id.info_pratique_image, "field 'infoPratiqueIcon'", IconTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoPratiqueAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoPratiqueName = null;
    target.infoPratiqueIcon = null;
  }
}
