/*
 * Copies the fragment's three @State boolean flags into and out of a saved-state Bundle, keyed by
 * field name through the shared helper H. On a null bundle, restore returns early, so a first
 * creation keeps the fields' declared defaults. save writes the superclass entries before its own,
 * while restore sets its own fields before it delegates to the superclass.
 */
package com.codetroopers.festrooperAndroid.ui.fragments;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class ArtistDetailFragment$$Icepick<T extends ArtistDetailFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.codetroopers.festrooperAndroid.ui.fragments.ArtistDetailFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    if (state == null) return;
    target.isYoutubeFullscreen = H.getBoolean(state, "isYoutubeFullscreen");
    target.youtubePlayerInitialized = H.getBoolean(state, "youtubePlayerInitialized");
    target.backPressedRequested = H.getBoolean(state, "backPressedRequested");
    super.restore(target, state);

  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putBoolean(state, "isYoutubeFullscreen", target.isYoutubeFullscreen);
    H.putBoolean(state, "youtubePlayerInitialized", target.youtubePlayerInitialized);
    H.putBoolean(state, "backPressedRequested", target.backPressedRequested);

  }
}
