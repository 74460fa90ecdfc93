/*
 * Gives a LoginActivity its event bus. The stored provider is asked for one Bus per injectMembers
 * call, and injectBus writes it straight into the activity's non-private bus field.
 */
package com.codetroopers.festrooperAndroid.ui.activity.attendee;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<Bus> busProvider;

  // The provider is stored unchecked, so a null one fails only at injection.
  public LoginActivity_MembersInjector(Provider<Bus> busProvider) {
    this.busProvider = busProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<Bus> busProvider) {
    return new LoginActivity_MembersInjector(busProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    injectBus(instance, busProvider.get());
  }

  public static void injectBus(LoginActivity instance, Bus bus) {
    instance.bus = bus;
  }
}
