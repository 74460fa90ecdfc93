/*
 * Attaches the sponsor image view of a sponsor row to its holder at construction and detaches it
 * on unbind. The lookup throws when the id is missing or the view is not of the expected image
 * type. A second unbind throws because the target is already cleared.
 */
package com.codetroopers.festrooperAndroid.ui.adapters;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.codetroopers.festrooperAndroid.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class SponsorAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SponsorAdapter.ViewHolder target;

  @UiThread
  public SponsorAdapter$ViewHolder_ViewBinding(SponsorAdapter.ViewHolder target, View source) {
    this.target = target;

    target.sponsorImage = Utils.findRequiredViewAsType(source, R.id.sponsor_image, "field 'sponsorImage'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SponsorAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sponsorImage = null;
  }
}
