/*
 * Binds the two view fields of InfoPratiqueDetailFragment for ButterKnife. The constructor looks
 * up each id under the given root view and casts it to the declared type; it fails if a view is
 * absent or has the wrong type. unbind clears both fields again.
 */
package com.codetroopers.festrooperAndroid.ui.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.codetroopers.festrooperAndroid.R;

public class InfoPratiqueDetailFragment_ViewBinding implements Unbinder {
  private InfoPratiqueDetailFragment target;

  @UiThread
  public InfoPratiqueDetailFragment_ViewBinding(InfoPratiqueDetailFragment target, View source) {
    this.target = target;

    target.mList = Utils.findRequiredViewAsType(source, R.id.info_pratique_detail_section_list, "field 'mList'", RecyclerView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.info_pratique_detail_title, "field 'mTitleView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoPratiqueDetailFragment target = this.target;
    // A second call throws, because the first call clears target. The fields are nulled so the
    // fragment holds no views once its layout is gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.mTitleView = null;
  }
}
