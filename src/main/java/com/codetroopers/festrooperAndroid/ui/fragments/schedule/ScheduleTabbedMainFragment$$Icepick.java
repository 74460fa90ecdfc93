/*
 * Keeps the fragment's filterState across recreation through a Bundle. save runs the parent first
 * and then stores the field as a Serializable under "filterState". restore reads it back and then
 * runs the parent restore.
 */
package com.codetroopers.festrooperAndroid.ui.fragments.schedule;

import android.os.Bundle;

import com.codetroopers.festrooperAndroid.ui.components.filter.FilterState;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class ScheduleTabbedMainFragment$$Icepick<T extends com.codetroopers.festrooperAndroid.ui.fragments.schedule.ScheduleTabbedMainFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper H = new Injector.Helper("com.codetroopers.festrooperAndroid.ui.fragments.schedule.ScheduleTabbedMainFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle means there is no saved state, so the field keeps its default FilterState.
    if (state == null) {
      return;
    }
    target.filterState = (com.codetroopers.festrooperAndroid.ui.components.filter.FilterState) H.getSerializable(state, "filterState");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putSerializable(state, "filterState", target.filterState);
  }
}
