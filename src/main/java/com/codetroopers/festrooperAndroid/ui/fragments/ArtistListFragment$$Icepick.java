/*
 * Saves and restores the fragment's filterState field in a Bundle under the key "filterState",
 * written as a Serializable through a helper that shares a static key prefix and bundler map.
 * restore reads the field before calling the parent injector, while save calls the parent first.
 */
package com.codetroopers.festrooperAndroid.ui.fragments;

import android.os.Bundle;

import com.codetroopers.festrooperAndroid.ui.components.filter.FilterState;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class ArtistListFragment$$Icepick<T extends ArtistListFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.codetroopers.festrooperAndroid.ui.fragments.ArtistListFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle means there is no saved state, so the field keeps its initial value.
    if (state == null) return;
    target.filterState = (com.codetroopers.festrooperAndroid.ui.components.filter.FilterState) H.getSerializable(state, "filterState");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putSerializable(state, "filterState", target.filterState);
  }
}
