/*
 * Looks up the title text view, the description web view and the nested buttons list of a section
 * holder from its row view, and assigns each to the holder's fields. Unbind drops all three
 * references and the binding's own target, so the holder can no longer be reached through this
 * binding.
 */
package com.codetroopers.festrooperAndroid.ui.adapters;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.codetroopers.festrooperAndroid.R;

public class InfoPratiqueDetailSectionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InfoPratiqueDetailSectionAdapter.ViewHolder target;

  @UiThread
  public InfoPratiqueDetailSectionAdapter$ViewHolder_ViewBinding(InfoPratiqueDetailSectionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view is not of the requested
    // type, and the message names the field.
    target.infoPratiqueSectionTitle = Utils.findRequiredViewAsType(source, R.id.info_pratique_section_title, "field 'infoPratiqueSectionTitle'", TextView.class);
    target.infoPratiqueSectionDescription = Utils.findRequiredViewAsType(source, R.id.info_pratique_section_description, "field 'infoPratiqueSectionDescription'", WebView.class);
    target.infoPratiqueButtonsRecyclerView = Utils.findRequiredViewAsType(source, R.id.info_pratique_section_buttons, "field 'infoPratiqueButtonsRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoPratiqueDetailSectionAdapter.ViewHolder target = this.target;
    // Unbinding works only once; a repeat call fails because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoPratiqueSectionTitle = null;
    target.infoPratiqueSectionDescription = null;
    target.infoPratiqueButtonsRecyclerView = null;
  }
}
