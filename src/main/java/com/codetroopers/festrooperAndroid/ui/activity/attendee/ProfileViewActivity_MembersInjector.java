/*
 * Gives a ProfileViewActivity its authentication service and event bus. Both providers are stored
 * at construction. injectMembers calls get() on each once, authentication service first, and hands
 * the values to static setters that assign the activity fields directly.
 */
package com.codetroopers.festrooperAndroid.ui.activity.attendee;

import com.codetroopers.festrooperAndroid.service.authentication.AuthenticationService;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProfileViewActivity_MembersInjector implements MembersInjector<ProfileViewActivity> {
  private final Provider<AuthenticationService> authenticationServiceProvider;

  private final Provider<Bus> busProvider;

  public ProfileViewActivity_MembersInjector(Provider<AuthenticationService> authenticationServiceProvider, Provider<Bus> busProvider) {
    this.authenticationServiceProvider = authenticationServiceProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<ProfileViewActivity> create(Provider<AuthenticationService> authenticationServiceProvider, Provider<Bus> busProvider) {
    return new ProfileViewActivity_MembersInjector(authenticationServiceProvider, busProvider);
  }

  // If the authentication provider throws, injectBus is never reached and the bus field keeps its
  // previous value.
  @Override
  public void injectMembers(ProfileViewActivity instance) {
    injectAuthenticationService(instance, authenticationServiceProvider.get());
    injectBus(instance, busProvider.get());
  }

  // Static, so a caller can set this field alone without building the injector.
  public static void injectAuthenticationService(ProfileViewActivity instance,
      AuthenticationService authenticationService) {
    instance.authenticationService = authenticationService;
  }

  public static void injectBus(ProfileViewActivity instance, Bus bus) {
    instance.bus = bus;
  }
}
