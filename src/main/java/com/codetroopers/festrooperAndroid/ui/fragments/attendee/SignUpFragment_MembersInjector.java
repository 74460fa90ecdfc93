/*
 * Supplies a SignUpFragment with its one authentication service: injectMembers reads the provider
 * kept by the constructor or create, and the static setter assigns the value to the fragment's
 * package-visible field.
 */
package com.codetroopers.festrooperAndroid.ui.fragments.attendee;

import com.codetroopers.festrooperAndroid.service.authentication.AuthenticationService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpFragment_MembersInjector implements MembersInjector<SignUpFragment> {
  private final Provider<AuthenticationService> authenticationServiceProvider;

  public SignUpFragment_MembersInjector(Provider<AuthenticationService> authenticationServiceProvider) {
    this.authenticationServiceProvider = authenticationServiceProvider;
  }

  public static MembersInjector<SignUpFragment> create(Provider<AuthenticationService> authenticationServiceProvider) {
    return new SignUpFragment_MembersInjector(authenticationServiceProvider);
  }

  @Override
  public void injectMembers(SignUpFragment instance) {
    // The provider is asked again on each call, so injecting the same fragment twice may replace
    // its service with another instance.
    injectAuthenticationService(instance, authenticationServiceProvider.get());
  }

  public static void injectAuthenticationService(SignUpFragment instance, AuthenticationService authenticationService) {
    instance.authenticationService = authenticationService;
  }
}
