/*
 * Finds the text view of a sponsor category header row, stores it on the holder, and clears it
 * again on unbind.
 */
package com.codetroopers.festrooperAndroid.ui.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.codetroopers.festrooperAndroid.R;

public class SponsorAdapter$SponsorSectionViewHolder_ViewBinding implements Unbinder {
  private SponsorAdapter.SponsorSectionViewHolder target;

  @UiThread
  public SponsorAdapter$SponsorSectionViewHolder_ViewBinding(SponsorAdapter.SponsorSectionViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row lacks this id or the view found there is not a TextView.
    target.text = Utils.findRequiredViewAsType(source, R.id.sponsor_section_text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SponsorAdapter.SponsorSectionViewHolder target = this.target;
    // Only the first unbind succeeds; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
