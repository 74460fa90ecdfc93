/*
 * Fills the two injected fields of a LoginWallActivity: injectMembers asks each Provider for an
 * instance at call time and hands it to a static setter that writes the field directly. Those
 * setters can also be called on their own with a ready value.
 */
package com.codetroopers.festrooperAndroid.ui.activity.loginwall;

import com.codetroopers.festrooperAndroid.service.RoutingService;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the event bus and the routing service into LoginWallActivity.
 */
public final class LoginWallActivity_MembersInjector implements MembersInjector<LoginWallActivity> {
  private final Provider<Bus> busProvider;

  private final Provider<RoutingService> routingServiceProvider;

  public LoginWallActivity_MembersInjector(Provider<Bus> busProvider,
      Provider<RoutingService> routingServiceProvider) {
    this.busProvider = busProvider;
    this.routingServiceProvider = routingServiceProvider;
  }

  public static MembersInjector<LoginWallActivity> create(Provider<Bus> busProvider,
      Provider<RoutingService> routingServiceProvider) {
    return new LoginWallActivity_MembersInjector(busProvider, routingServiceProvider);
  }

  @Override
  public void injectMembers(LoginWallActivity instance) {
    // The providers are asked again on every call, so whether two activities share one bus depends
    // on how the provider is scoped.
    injectBus(instance, busProvider.get());
    injectRoutingService(instance, routingServiceProvider.get());
  }

  public static void injectBus(LoginWallActivity instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectRoutingService(LoginWallActivity instance, RoutingService routingService) {
    instance.routingService = routingService;
  }
}
