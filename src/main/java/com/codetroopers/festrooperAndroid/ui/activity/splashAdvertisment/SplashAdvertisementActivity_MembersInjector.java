/*
 * Fills the activity's analytics field from a Provider. create wraps the provider, and
 * injectMembers asks it for an instance on each call and hands that instance to the static setter.
 */
package com.codetroopers.festrooperAndroid.ui.activity.splashAdvertisment;

import com.codetroopers.festrooperAndroid.analytics.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashAdvertisementActivity_MembersInjector implements MembersInjector<SplashAdvertisementActivity> {

	
	private final Provider<AnalyticsService> mAnalyticsServiceProvider;

	public SplashAdvertisementActivity_MembersInjector(Provider<AnalyticsService> mAnalyticsServiceProvider) {
		this.mAnalyticsServiceProvider = mAnalyticsServiceProvider;
	}

	public static MembersInjector<SplashAdvertisementActivity> create(
		Provider<AnalyticsService> mAnalyticsServiceProvider) {
		return new SplashAdvertisementActivity_MembersInjector(mAnalyticsServiceProvider);
	}

	@Override
	public void injectMembers(SplashAdvertisementActivity instance) {
		injectMAnalyticsService(instance, mAnalyticsServiceProvider.get());
	}

	
	/**
	 * Writes the field directly, so mAnalyticsService must stay non-private in the activity.
	 */
	public static void injectMAnalyticsService(SplashAdvertisementActivity instance,
		AnalyticsService mAnalyticsService) {
		instance.mAnalyticsService = mAnalyticsService;
	}
}
