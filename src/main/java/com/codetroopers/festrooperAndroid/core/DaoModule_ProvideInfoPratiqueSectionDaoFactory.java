/*
 * Provides a String-keyed InfoPratiqueSection DAO. The DatabaseHelper is taken from the provider
 * inside get() and given to DaoModule.provideInfoPratiqueSectionDao. If the module returns null,
 * the call throws NullPointerException with the message. create and the static proxy are
 * alternative entry points; the proxy bypasses the provider but applies the same check.
 */
package com.codetroopers.festrooperAndroid.core;

import com.codetroopers.festrooperAndroid.db.core.DatabaseHelper;
import com.codetroopers.festrooperAndroid.db.entities.InfoPratiqueSection;
import com.j256.ormlite.dao.Dao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvideInfoPratiqueSectionDaoFactory implements Factory<Dao<InfoPratiqueSection, String>> {
  private final DaoModule module;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  /**
   * The constructor only stores its arguments. Nothing is fetched until get(), so building the
   * factory never touches the database helper.
   */
  public DaoModule_ProvideInfoPratiqueSectionDaoFactory(DaoModule module, Provider<DatabaseHelper> databaseHelperProvider) {  
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public Dao<InfoPratiqueSection, String> get() {  
    return Preconditions.checkNotNull(
        module.provideInfoPratiqueSectionDao(databaseHelperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DaoModule_ProvideInfoPratiqueSectionDaoFactory create(DaoModule module, Provider<DatabaseHelper> databaseHelperProvider) {  
    return new DaoModule_ProvideInfoPratiqueSectionDaoFactory(module, databaseHelperProvider);
  }

  /**
   * Proxies {@link DaoModule#provideInfoPratiqueSectionDao(DatabaseHelper)}.
   */
  public static Dao<InfoPratiqueSection, String> proxyProvideInfoPratiqueSectionDao(DaoModule instance, DatabaseHelper databaseHelper) {  
    return Preconditions.checkNotNull(
        instance.provideInfoPratiqueSectionDao(databaseHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
