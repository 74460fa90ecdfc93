/*
 * Supplies a String-keyed DAO for InfoPratiqueSectionButton entities. get() fetches a
 * DatabaseHelper from the provider, calls DaoModule.provideInfoPratiqueSectionButtonDao with it
 * and turns a null return into a NullPointerException. create is a static shortcut to the
 * constructor. The proxy performs the module call for a caller that already has both the module
 * and the helper.
 */
package com.codetroopers.festrooperAndroid.core;

import com.codetroopers.festrooperAndroid.db.core.DatabaseHelper;
import com.codetroopers.festrooperAndroid.db.entities.InfoPratiqueSectionButton;
import com.j256.ormlite.dao.Dao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvideInfoPratiqueSectionButtonDaoFactory implements Factory<Dao<InfoPratiqueSectionButton, String>> {
  private final DaoModule module;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  public DaoModule_ProvideInfoPratiqueSectionButtonDaoFactory(DaoModule module, Provider<DatabaseHelper> databaseHelperProvider) {  
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public Dao<InfoPratiqueSectionButton, String> get() {  
    return Preconditions.checkNotNull(
        module.provideInfoPratiqueSectionButtonDao(databaseHelperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DaoModule_ProvideInfoPratiqueSectionButtonDaoFactory create(DaoModule module, Provider<DatabaseHelper> databaseHelperProvider) {  
    return new DaoModule_ProvideInfoPratiqueSectionButtonDaoFactory(module, databaseHelperProvider);
  }

  /**
   * Proxies {@link DaoModule#provideInfoPratiqueSectionButtonDao(DatabaseHelper)}.
   */
  public static Dao<InfoPratiqueSectionButton, String> proxyProvideInfoPratiqueSectionButtonDao(DaoModule instance, DatabaseHelper databaseHelper) {  
    // The null check and its message match those in get(), so a null DAO fails in the same way
    // whichever path is used.
    return Preconditions.checkNotNull(
        instance.provideInfoPratiqueSectionButtonDao(databaseHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
