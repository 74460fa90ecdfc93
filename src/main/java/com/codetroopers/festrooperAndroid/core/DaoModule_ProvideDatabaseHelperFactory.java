/*
 * Supplies a DatabaseHelper by passing the provided context to DaoModule.provideDatabaseHelper.
 * The festival DAO factory in this package takes a Provider of this same type to build its Dao.
 */
package com.codetroopers.festrooperAndroid.core;

import android.content.Context;

import com.codetroopers.festrooperAndroid.db.core.DatabaseHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvideDatabaseHelperFactory implements Factory<DatabaseHelper> {
  private final DaoModule module;

  private final Provider<Context> contextProvider;

  public DaoModule_ProvideDatabaseHelperFactory(DaoModule module, Provider<Context> contextProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DatabaseHelper get() {  
    // There is no caching here, and each get() calls provideDatabaseHelper again. Whether callers
    // share one helper therefore depends on that method or on how this provider is wrapped. A null
    // result raises a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideDatabaseHelper(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DaoModule_ProvideDatabaseHelperFactory create(DaoModule module, Provider<Context> contextProvider) {  
    return new DaoModule_ProvideDatabaseHelperFactory(module, contextProvider);
  }

  public static DatabaseHelper proxyProvideDatabaseHelper(DaoModule instance, Context context) {
    // For callers that already hold a context; the null check is the same as in get().
    return Preconditions.checkNotNull(
        instance.provideDatabaseHelper(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
