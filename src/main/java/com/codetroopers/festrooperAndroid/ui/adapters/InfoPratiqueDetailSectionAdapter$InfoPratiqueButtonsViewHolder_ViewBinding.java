/*
 * Binds the single icon button of a button-row holder from its inflated row view and releases that
 * reference again. Construction looks the view up by id and fails if it is absent or of the wrong
 * type, while unbind clears the field and may be called only once.
 */
package com.codetroopers.festrooperAndroid.ui.adapters;

import android.view.View;
import android.widget.IconButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.codetroopers.festrooperAndroid.R;

public class InfoPratiqueDetailSectionAdapter$InfoPratiqueButtonsViewHolder_ViewBinding implements Unbinder {
  private InfoPratiqueDetailSectionAdapter.InfoPratiqueButtonsViewHolder target;

  @UiThread
  public InfoPratiqueDetailSectionAdapter$InfoPratiqueButtonsViewHolder_ViewBinding(InfoPratiqueDetailSectionAdapter.InfoPratiqueButtonsViewHolder target,
      View source) {
    this.target = target;

    target.iconButton = Utils.findRequiredViewAsType(source, R.id.info_pratique_section_button_icon_view, "field 'iconButton'", IconButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoPratiqueDetailSectionAdapter.InfoPratiqueButtonsViewHolder target = this.target;
    // A second unbind throws here, because the first one already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconButton = null;
  }
}
