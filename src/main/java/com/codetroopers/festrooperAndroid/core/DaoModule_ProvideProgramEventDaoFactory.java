package com.codetroopers.festrooperAndroid.core;

import com.codetroopers.festrooperAndroid.db.core.DatabaseHelper;
import com.codetroopers.festrooperAndroid.db.dao.ProgramEventsDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a ProgramEventsDAO, a project DAO type rather than a plain ORMLite Dao. get() fetches a
 * DatabaseHelper from the provider, passes it to DaoModule.provideProgramEventDao and throws
 * NullPointerException if the result is null. create and the static proxy offer the same
 * null-checked call, the proxy taking the helper directly.
 */
public final class DaoModule_ProvideProgramEventDaoFactory implements Factory<ProgramEventsDAO> {
  private final DaoModule module;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  public DaoModule_ProvideProgramEventDaoFactory(DaoModule module, Provider<DatabaseHelper> databaseHelperProvider) {  
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public ProgramEventsDAO get() {  
    // The module method is called again on every get(), and this class does not hold on to the
    // returned DAO.
    return Preconditions.checkNotNull(
        module.provideProgramEventDao(databaseHelperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DaoModule_ProvideProgramEventDaoFactory create(DaoModule module, Provider<DatabaseHelper> databaseHelperProvider) {  
    return new DaoModule_ProvideProgramEventDaoFactory(module, databaseHelperProvider);
  }

  /**
   * Proxies {@link DaoModule#provideProgramEventDao(DatabaseHelper)}.
   */
  public static ProgramEventsDAO proxyProvideProgramEventDao(DaoModule instance, DatabaseHelper databaseHelper) {  
    return Preconditions.checkNotNull(
        instance.provideProgramEventDao(databaseHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
