/*
 * Binds the schedule_list view of a ScheduleListFragmentWithHeaders' layout to its artistList
 * field. unbind clears that field again, so the fragment stops holding the view.
 */
package com.codetroopers.festrooperAndroid.ui.fragments.schedule.scheduleList;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.codetroopers.festrooperAndroid.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class ScheduleListFragmentWithHeaders_ViewBinding implements Unbinder {
  private ScheduleListFragmentWithHeaders target;

  @UiThread
  public ScheduleListFragmentWithHeaders_ViewBinding(ScheduleListFragmentWithHeaders target,
      View source) {
    this.target = target;

    // Throws if the id is missing or the view found is not a StickyListHeadersListView.
    target.artistList = Utils.findRequiredViewAsType(source, R.id.schedule_list, "field 'artistList'", StickyListHeadersListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleListFragmentWithHeaders target = this.target;
    // Unbinding twice throws an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.artistList = null;
  }
}
