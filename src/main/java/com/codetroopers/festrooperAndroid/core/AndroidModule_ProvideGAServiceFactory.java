/*
 * Adapts AndroidModule.provideGAService to Dagger's Factory interface: the Tracker provider is
 * resolved first, then the module wraps that tracker in a new GAService.
 */
package com.codetroopers.festrooperAndroid.core;

import com.codetroopers.festrooperAndroid.analytics.GAService;
import com.google.android.gms.analytics.Tracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideGAServiceFactory implements Factory<GAService> {
  private final AndroidModule module;

  private final Provider<Tracker> trackerProvider;

  public AndroidModule_ProvideGAServiceFactory(AndroidModule module, Provider<Tracker> trackerProvider) {
    this.module = module;
    this.trackerProvider = trackerProvider;
  }

  /**
   * The tracker is fetched at call time, not at construction; a null GAService from the module
   * throws NullPointerException.
   */
  @Override
  public GAService get() {
    return Preconditions.checkNotNull(
        module.provideGAService(trackerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AndroidModule_ProvideGAServiceFactory create(AndroidModule module, Provider<Tracker> trackerProvider) {
    return new AndroidModule_ProvideGAServiceFactory(module, trackerProvider);
  }

  /**
   * Same construction and null check, with a Tracker supplied directly.
   */
  public static GAService proxyProvideGAService(AndroidModule instance, Tracker tracker) {
    return Preconditions.checkNotNull(
        instance.provideGAService(tracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
