/*
 * Fills the bus, authentication service and analytics service fields of an AttendeeListFragment
 * from three providers kept since construction. The constructor and the create factory both just
 * store those providers. injectMembers asks each provider for one value and passes it to the
 * matching static setter, in the order bus, authentication, analytics. The static setters assign a
 * field directly and can also be called on their own when a value is already at hand.
 */
package com.codetroopers.festrooperAndroid.ui.fragments.attendee;

import com.codetroopers.festrooperAndroid.analytics.AnalyticsService;
import com.codetroopers.festrooperAndroid.service.authentication.AuthenticationService;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AttendeeListFragment_MembersInjector implements MembersInjector<AttendeeListFragment> {
  /**
   * get() on each provider runs on every injectMembers call, so whether two fragments share one
   * instance depends on what the provider returns.
   */
  private final Provider<Bus> busProvider;

  private final Provider<AuthenticationService> authenticationServiceProvider;

  private final Provider<AnalyticsService> mAnalyticsServiceProvider;

  public AttendeeListFragment_MembersInjector(Provider<Bus> busProvider, Provider<AuthenticationService> authenticationServiceProvider, Provider<AnalyticsService> mAnalyticsServiceProvider) {
    this.busProvider = busProvider;
    this.authenticationServiceProvider = authenticationServiceProvider;
    this.mAnalyticsServiceProvider = mAnalyticsServiceProvider;
  }

  public static MembersInjector<AttendeeListFragment> create(Provider<Bus> busProvider, Provider<AuthenticationService> authenticationServiceProvider, Provider<AnalyticsService> mAnalyticsServiceProvider) {
    return new AttendeeListFragment_MembersInjector(busProvider, authenticationServiceProvider, mAnalyticsServiceProvider);
  }

  @Override
  public void injectMembers(AttendeeListFragment instance) {
    // The setters write package-visible fields of the fragment, so this class has to stay in the
    // fragment's package for those assignments to compile.
    injectBus(instance, busProvider.get());
    injectAuthenticationService(instance, authenticationServiceProvider.get());
    injectMAnalyticsService(instance, mAnalyticsServiceProvider.get());
  }

  public static void injectBus(AttendeeListFragment instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectAuthenticationService(AttendeeListFragment instance, AuthenticationService authenticationService) {
    instance.authenticationService = authenticationService;
  }

  public static void injectMAnalyticsService(AttendeeListFragment instance, AnalyticsService mAnalyticsService) {
    instance.mAnalyticsService = mAnalyticsService;
  }
}
