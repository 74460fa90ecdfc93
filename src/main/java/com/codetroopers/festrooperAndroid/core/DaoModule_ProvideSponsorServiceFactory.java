/*
 * Builds a SponsorService from two ORMLite Daos, one for sponsors and one for sponsor categories,
 * both keyed by String, by passing them to DaoModule.provideSponsorService. Both Daos come from
 * providers that are read only when get runs.
 */
package com.codetroopers.festrooperAndroid.core;

import com.codetroopers.festrooperAndroid.db.entities.Sponsor;
import com.codetroopers.festrooperAndroid.db.entities.SponsorCategory;
import com.codetroopers.festrooperAndroid.db.service.SponsorService;
import com.j256.ormlite.dao.Dao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvideSponsorServiceFactory
    implements Factory<SponsorService> {
  private final DaoModule module;

  private final Provider<Dao<Sponsor, String>> sponsorDaoProvider;

  private final Provider<Dao<SponsorCategory, String>> sponsorCategoryDaoProvider;

  public DaoModule_ProvideSponsorServiceFactory(
      DaoModule module,
      Provider<Dao<Sponsor, String>> sponsorDaoProvider,
      Provider<Dao<SponsorCategory, String>> sponsorCategoryDaoProvider) {
    this.module = module;
    this.sponsorDaoProvider = sponsorDaoProvider;
    this.sponsorCategoryDaoProvider = sponsorCategoryDaoProvider;
  }

  @Override
  public SponsorService get() {
    // The sponsor Dao provider is read before the category Dao provider, so a failure in the first
    // stops the second from being asked. A null service from the module throws a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideSponsorService(
            sponsorDaoProvider.get(), sponsorCategoryDaoProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Stores the providers only; neither Dao is requested until get.
   */
  public static DaoModule_ProvideSponsorServiceFactory create(
      DaoModule module,
      Provider<Dao<Sponsor, String>> sponsorDaoProvider,
      Provider<Dao<SponsorCategory, String>> sponsorCategoryDaoProvider) {
    return new DaoModule_ProvideSponsorServiceFactory(
        module, sponsorDaoProvider, sponsorCategoryDaoProvider);
  }

  /**
   * Takes both Daos as values instead of providers; the same null check guards the result.
   */
  public static SponsorService proxyProvideSponsorService(
      DaoModule instance,
      Dao<Sponsor, String> sponsorDao,
      Dao<SponsorCategory, String> sponsorCategoryDao) {
    return Preconditions.checkNotNull(
        instance.provideSponsorService(sponsorDao, sponsorCategoryDao),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
