/*
 * Binds the RecyclerView field of InfoPratiqueListFragment for ButterKnife. The constructor finds
 * the view by id under the root view and fails if it is missing or not a RecyclerView; unbind
 * clears the field.
 */
package com.codetroopers.festrooperAndroid.ui.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.codetroopers.festrooperAndroid.R;

public class InfoPratiqueListFragment_ViewBinding implements Unbinder {
  private InfoPratiqueListFragment target;

  @UiThread
  public InfoPratiqueListFragment_ViewBinding(InfoPratiqueListFragment target, View source) {
    this.target = target;

    target.mList = Utils.findRequiredViewAsType(source, R.id.info_pratique_list, "field 'mList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoPratiqueListFragment target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
  }
}
