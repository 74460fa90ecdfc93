/*
 * Binds the schedule_list view to ScheduleListFragment's artistList as a ListView. unbind nulls
 * that field and the binding's own target, so a second unbind throws IllegalStateException.
 */
package com.codetroopers.festrooperAndroid.ui.fragments.schedule.scheduleList;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.codetroopers.festrooperAndroid.R;

public class ScheduleListFragment_ViewBinding implements Unbinder {
  private ScheduleListFragment target;

  @UiThread
  public ScheduleListFragment_ViewBinding(ScheduleListFragment target, View source) {
    this.target = target;

    // The header variant's layout uses this same id with a different view type, so each fragment
    // needs its own layout.
    target.artistList = Utils.findRequiredViewAsType(source, R.id.schedule_list, "field 'artistList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.artistList = null;
  }
}
