/*
 * Binds SponsorFragment's grid view by id and fills its string field from resources through the
 * source view's context. unbind clears only the grid, since the string holds no view. A missing or
 * wrongly typed sponsor_grid view fails at binding time, and a second unbind throws.
 */
package com.codetroopers.festrooperAndroid.ui.fragments;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.codetroopers.festrooperAndroid.R;

public class SponsorFragment_ViewBinding implements Unbinder {
  private SponsorFragment target;

  @UiThread
  public SponsorFragment_ViewBinding(SponsorFragment target, View source) {
    this.target = target;

    target.mGrid = Utils.findRequiredViewAsType(source, R.id.sponsor_grid, "field 'mGrid'", RecyclerView.class);
    Context context = source.getContext();
    target.sponsorOther = context.getResources().getString(R.string.sponsors_other);
  }

  @Override
  @CallSuper
  public void unbind() {
    SponsorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGrid = null;
  }
}
