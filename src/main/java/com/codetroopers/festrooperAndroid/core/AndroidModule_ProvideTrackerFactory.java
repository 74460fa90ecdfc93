/*
 * Adapts AndroidModule.provideTracker to Dagger's Factory interface: a GoogleAnalytics object from
 * its provider is passed to the module, which asks it for a new Tracker.
 */
package com.codetroopers.festrooperAndroid.core;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideTrackerFactory implements Factory<Tracker> {
  private final AndroidModule module;

  private final Provider<GoogleAnalytics> analyticsProvider;

  public AndroidModule_ProvideTrackerFactory(AndroidModule module, Provider<GoogleAnalytics> analyticsProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Each call creates a tracker through the module, so this class never reuses one on its own; a
   * null tracker throws NullPointerException.
   */
  @Override
  public Tracker get() {
    return Preconditions.checkNotNull(
        module.provideTracker(analyticsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AndroidModule_ProvideTrackerFactory create(AndroidModule module, Provider<GoogleAnalytics> analyticsProvider) {
    return new AndroidModule_ProvideTrackerFactory(module, analyticsProvider);
  }

  /**
   * Direct form that takes the GoogleAnalytics object instead of a provider.
   */
  public static Tracker proxyProvideTracker(AndroidModule instance, GoogleAnalytics analytics) {
    return Preconditions.checkNotNull(
        instance.provideTracker(analytics), "Cannot return null from a non-@Nullable @Provides method");
  }
}
