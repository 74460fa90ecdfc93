/*
 * Adapts AndroidModule.provideApplicationLifecycleService to Dagger's Factory interface, fetching
 * the Otto Bus from its provider and passing it into the service's constructor.
 */
package com.codetroopers.festrooperAndroid.core;

import com.codetroopers.festrooperAndroid.service.ApplicationLifecycleService;
import com.squareup.otto.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideApplicationLifecycleServiceFactory implements Factory<ApplicationLifecycleService> {
  private final AndroidModule module;

  private final Provider<Bus> busProvider;

  public AndroidModule_ProvideApplicationLifecycleServiceFactory(AndroidModule module, Provider<Bus> busProvider) {
    this.module = module;
    this.busProvider = busProvider;
  }

  /**
   * Each call runs the module method, which constructs a new service; this class caches nothing.
   */
  @Override
  public ApplicationLifecycleService get() {
    return Preconditions.checkNotNull(
        module.provideApplicationLifecycleService(busProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor; the providers are stored, not called, until get() runs.
   */
  public static AndroidModule_ProvideApplicationLifecycleServiceFactory create(AndroidModule module, Provider<Bus> busProvider) {
    return new AndroidModule_ProvideApplicationLifecycleServiceFactory(module, busProvider);
  }

  /**
   * For callers that already hold a Bus: runs the module method and applies the same null check as
   * get().
   */
  public static ApplicationLifecycleService proxyProvideApplicationLifecycleService(AndroidModule instance, Bus bus) {
    return Preconditions.checkNotNull(
        instance.provideApplicationLifecycleService(bus), "Cannot return null from a non-@Nullable @Provides method");
  }
}
