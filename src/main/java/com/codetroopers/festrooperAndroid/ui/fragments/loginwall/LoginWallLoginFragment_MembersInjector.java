/*
 * Sets the authentication service and preferences service fields of a LoginWallLoginFragment. The
 * constructor and create store the two providers. injectMembers takes one value from each,
 * authentication first, then preferences, and passes it to the matching static setter. Those
 * setters assign the fields directly and can be used alone with ready values.
 */
package com.codetroopers.festrooperAndroid.ui.fragments.loginwall;

import com.codetroopers.festrooperAndroid.service.PreferencesService;
import com.codetroopers.festrooperAndroid.service.authentication.AuthenticationService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginWallLoginFragment_MembersInjector implements MembersInjector<LoginWallLoginFragment> {
  private final Provider<AuthenticationService> authenticationServiceProvider;

  private final Provider<PreferencesService> preferencesServiceProvider;

  public LoginWallLoginFragment_MembersInjector(Provider<AuthenticationService> authenticationServiceProvider, Provider<PreferencesService> preferencesServiceProvider) {
    this.authenticationServiceProvider = authenticationServiceProvider;
    this.preferencesServiceProvider = preferencesServiceProvider;
  }

  public static MembersInjector<LoginWallLoginFragment> create(Provider<AuthenticationService> authenticationServiceProvider, Provider<PreferencesService> preferencesServiceProvider) {
    return new LoginWallLoginFragment_MembersInjector(authenticationServiceProvider, preferencesServiceProvider);
  }

  @Override
  public void injectMembers(LoginWallLoginFragment instance) {
    // A new get() per field per call; if the authentication provider throws, the preferences field
    // is never set.
    injectAuthenticationService(instance, authenticationServiceProvider.get());
    injectPreferencesService(instance, preferencesServiceProvider.get());
  }

  public static void injectAuthenticationService(LoginWallLoginFragment instance, AuthenticationService authenticationService) {
    instance.authenticationService = authenticationService;
  }

  public static void injectPreferencesService(LoginWallLoginFragment instance, PreferencesService preferencesService) {
    // No null check, so a null from the provider is stored unchanged.
    instance.preferencesService = preferencesService;
  }
}
