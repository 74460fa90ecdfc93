/*
 * Hands Dagger a BackgroundPowerSaver by calling BeaconsModule.provideBackgroundPowerSaver with
 * the context its provider yields. The factory keeps no instance of its own, so each get() reads
 * the context provider again and builds a new saver.
 */
package com.codetroopers.festrooperAndroid.core;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.altbeacon.beacon.powersave.BackgroundPowerSaver;

public final class BeaconsModule_ProvideBackgroundPowerSaverFactory implements Factory<BackgroundPowerSaver> {
  private final BeaconsModule module;

  private final Provider<Context> contextProvider;

  public BeaconsModule_ProvideBackgroundPowerSaverFactory(BeaconsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public BackgroundPowerSaver get() {
    // A null from the module method throws NullPointerException with this message, so null never
    // gets into the object graph.
    return Preconditions.checkNotNull(
        module.provideBackgroundPowerSaver(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BeaconsModule_ProvideBackgroundPowerSaverFactory create(BeaconsModule module, Provider<Context> contextProvider) {
    return new BeaconsModule_ProvideBackgroundPowerSaverFactory(module, contextProvider);
  }

  /**
   * Static entry that calls the module method directly with a context already in hand, skipping
   * the provider, under the same null check.
   */
  public static BackgroundPowerSaver proxyProvideBackgroundPowerSaver(BeaconsModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideBackgroundPowerSaver(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
