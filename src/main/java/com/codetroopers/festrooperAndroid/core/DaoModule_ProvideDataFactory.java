/*
 * Supplies VersionData by passing the context from its provider to DaoModule.provideData.
 */
package com.codetroopers.festrooperAndroid.core;

import android.content.Context;

import com.codetroopers.festrooperAndroid.db.entities.VersionData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvideDataFactory implements Factory<VersionData> {
  private final DaoModule module;

  private final Provider<Context> contextProvider;

  public DaoModule_ProvideDataFactory(DaoModule module, Provider<Context> contextProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public VersionData get() {  
    // Each get() fetches the context and calls the module again, so every request gets whatever
    // provideData returns at that moment. A null return becomes a NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(
        module.provideData(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DaoModule_ProvideDataFactory create(DaoModule module, Provider<Context> contextProvider) {  
    return new DaoModule_ProvideDataFactory(module, contextProvider);
  }

  public static VersionData proxyProvideData(DaoModule instance, Context context) {
    // Uses the given context directly instead of a provider, with the same null check.
    return Preconditions.checkNotNull(
        instance.provideData(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
