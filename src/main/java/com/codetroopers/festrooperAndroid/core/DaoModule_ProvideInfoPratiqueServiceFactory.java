/*
 * Builds an InfoPratiqueService from an InfoPratique DAO. get() asks the DAO provider for a
 * Dao<InfoPratique, String>, passes it to DaoModule.provideInfoPratiqueService and throws
 * NullPointerException if that returns null. Unlike the DAO factories, it depends on a DAO
 * provider instead of on DatabaseHelper, so a binding for that DAO type has to exist.
 */
package com.codetroopers.festrooperAndroid.core;

import com.codetroopers.festrooperAndroid.db.entities.InfoPratique;
import com.codetroopers.festrooperAndroid.db.service.InfoPratiqueService;
import com.j256.ormlite.dao.Dao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvideInfoPratiqueServiceFactory implements Factory<InfoPratiqueService> {
  private final DaoModule module;

  private final Provider<Dao<InfoPratique, String>> infoPratiqueDaoProvider;

  public DaoModule_ProvideInfoPratiqueServiceFactory(DaoModule module, Provider<Dao<InfoPratique, String>> infoPratiqueDaoProvider) {  
    this.module = module;
    this.infoPratiqueDaoProvider = infoPratiqueDaoProvider;
  }

  @Override
  public InfoPratiqueService get() {  
    // The DAO is fetched before the service method runs. An exception from the DAO provider
    // therefore surfaces here before provideInfoPratiqueService is ever called.
    return Preconditions.checkNotNull(
        module.provideInfoPratiqueService(infoPratiqueDaoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DaoModule_ProvideInfoPratiqueServiceFactory create(DaoModule module, Provider<Dao<InfoPratique, String>> infoPratiqueDaoProvider) {  
    return new DaoModule_ProvideInfoPratiqueServiceFactory(module, infoPratiqueDaoProvider);
  }

  /**
   * Proxies {@link DaoModule#provideInfoPratiqueService(Dao)}.
   */
  public static InfoPratiqueService proxyProvideInfoPratiqueService(DaoModule instance, Dao<InfoPratique, String> infoPratiqueDao) {  
    return Preconditions.checkNotNull(
        instance.provideInfoPratiqueService(infoPratiqueDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
