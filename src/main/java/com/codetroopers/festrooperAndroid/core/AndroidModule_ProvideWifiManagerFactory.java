/*
 * Adapts AndroidModule.provideWifiManager to Dagger's Factory interface, passing a Context from
 * its provider to the module's Wi-Fi system-service lookup.
 */
package com.codetroopers.festrooperAndroid.core;

import android.content.Context;
import android.net.wifi.WifiManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideWifiManagerFactory implements Factory<WifiManager> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  /**
   * Stores the module and provider without using them.
   */
  public AndroidModule_ProvideWifiManagerFactory(AndroidModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * The binding is unscoped and this class stores no result, so each call repeats the lookup; a
   * null from the system throws NullPointerException.
   */
  @Override
  public WifiManager get() {
    return Preconditions.checkNotNull(
        module.provideWifiManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AndroidModule_ProvideWifiManagerFactory create(AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule_ProvideWifiManagerFactory(module, contextProvider);
  }

  /**
   * Same lookup and check, for a context the caller supplies.
   */
  public static WifiManager proxyProvideWifiManager(AndroidModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideWifiManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
