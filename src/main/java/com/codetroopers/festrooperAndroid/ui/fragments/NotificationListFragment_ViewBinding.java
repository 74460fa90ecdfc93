/*
 * Binds the list and empty-state view fields of NotificationListFragment for ButterKnife. The
 * constructor finds each id under the root view and casts it to the declared type; it fails if a
 * view is missing or has the wrong class. unbind clears both fields.
 */
package com.codetroopers.festrooperAndroid.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.codetroopers.festrooperAndroid.R;

public class NotificationListFragment_ViewBinding implements Unbinder {
  private NotificationListFragment target;

  @UiThread
  public NotificationListFragment_ViewBinding(NotificationListFragment target, View source) {
    this.target = target;

    target.mList = Utils.findRequiredViewAsType(source, R.id.notification_list, "field 'mList'", RecyclerView.class);
    target.mEmptyViewLinearLayout = Utils.findRequiredViewAsType(source, R.id.notification_list_empty_view, "field 'mEmptyViewLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationListFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call. Nulling both fields
    // stops the fragment from holding views after its layout is destroyed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.mEmptyViewLinearLayout = null;
  }
}
