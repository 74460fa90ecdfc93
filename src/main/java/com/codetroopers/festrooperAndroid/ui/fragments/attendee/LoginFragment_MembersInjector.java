/*
 * Sets the authentication service, routing service and bus fields of a LoginFragment. The
 * constructor and create keep three providers. injectMembers pulls one value from each and hands
 * it to the matching static setter, authentication first, then routing, then bus. The static
 * setters write the fields directly and can be used alone with values obtained elsewhere.
 */
package com.codetroopers.festrooperAndroid.ui.fragments.attendee;

import com.codetroopers.festrooperAndroid.service.RoutingService;
import com.codetroopers.festrooperAndroid.service.authentication.AuthenticationService;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<AuthenticationService> authenticationServiceProvider;

  private final Provider<RoutingService> routingServiceProvider;

  private final Provider<Bus> busProvider;

  public LoginFragment_MembersInjector(Provider<AuthenticationService> authenticationServiceProvider, Provider<RoutingService> routingServiceProvider, Provider<Bus> busProvider) {
    this.authenticationServiceProvider = authenticationServiceProvider;
    this.routingServiceProvider = routingServiceProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<LoginFragment> create(Provider<AuthenticationService> authenticationServiceProvider, Provider<RoutingService> routingServiceProvider, Provider<Bus> busProvider) {
    return new LoginFragment_MembersInjector(authenticationServiceProvider, routingServiceProvider, busProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // Each field gets a fresh get() per call; if a provider throws, the exception stops the
    // sequence, leaving the fields before it assigned and the later ones untouched.
    injectAuthenticationService(instance, authenticationServiceProvider.get());
    injectRoutingService(instance, routingServiceProvider.get());
    injectBus(instance, busProvider.get());
  }

  public static void injectAuthenticationService(LoginFragment instance, AuthenticationService authenticationService) {
    instance.authenticationService = authenticationService;
  }

  public static void injectRoutingService(LoginFragment instance, RoutingService routingService) {
    instance.routingService = routingService;
  }

  public static void injectBus(LoginFragment instance, Bus bus) {
    // Plain assignment with no null check, so whatever the provider returned, null included, lands
    // in the fragment as is.
    instance.bus = bus;
  }
}
