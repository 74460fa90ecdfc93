/*
 * Supplies the beacon manager to Dagger by passing the provider's context to
 * BeaconsModule.provideBeaconManager, which returns the library's per-application manager with the
 * Eddystone-UID parser added. Nothing is cached here: each get() calls the module method again.
 */
package com.codetroopers.festrooperAndroid.core;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.altbeacon.beacon.BeaconManager;

public final class BeaconsModule_ProvideBeaconManagerFactory implements Factory<BeaconManager> {
  private final BeaconsModule module;

  private final Provider<Context> contextProvider;

  public BeaconsModule_ProvideBeaconManagerFactory(BeaconsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public BeaconManager get() {
    // The module method must not return null; if it does, this throws NullPointerException with
    // the message below.
    return Preconditions.checkNotNull(
        module.provideBeaconManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BeaconsModule_ProvideBeaconManagerFactory create(BeaconsModule module, Provider<Context> contextProvider) {
    return new BeaconsModule_ProvideBeaconManagerFactory(module, contextProvider);
  }

  /**
   * Same call and null check, with the module and context passed in instead of read from fields.
   */
  public static BeaconManager proxyProvideBeaconManager(BeaconsModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideBeaconManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
