/*
 * Connects the fragment's artistList to the ListView with id android.R.id.list inside the given
 * view, and clears it on unbind. findRequiredViewAsType fails when that view is missing or is not
 * a ListView.
 */
package com.codetroopers.festrooperAndroid.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ScheduleListFragment_ViewBinding implements Unbinder {
  private ScheduleListFragment target;

  @UiThread
  public ScheduleListFragment_ViewBinding(ScheduleListFragment target, View source) {
    this.target = target;

    target.artistList = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'artistList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleListFragment target = this.target;
    // Clearing target makes a second unbind call throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.artistList = null;
  }
}
