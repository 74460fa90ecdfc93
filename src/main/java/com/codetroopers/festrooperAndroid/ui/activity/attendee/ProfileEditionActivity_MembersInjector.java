/*
 * Gives a ProfileEditionActivity its event bus. It calls get() once on the stored provider per
 * injectMembers call and assigns the result directly to the activity's bus field.
 */
package com.codetroopers.festrooperAndroid.ui.activity.attendee;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProfileEditionActivity_MembersInjector implements MembersInjector<ProfileEditionActivity> {
  private final Provider<Bus> busProvider;

  public ProfileEditionActivity_MembersInjector(Provider<Bus> busProvider) {
    this.busProvider = busProvider;
  }

  public static MembersInjector<ProfileEditionActivity> create(Provider<Bus> busProvider) {
    return new ProfileEditionActivity_MembersInjector(busProvider);
  }

  @Override
  public void injectMembers(ProfileEditionActivity instance) {
    injectBus(instance, busProvider.get());
  }

  // Can be used alone to set the bus without a provider, for example in a test.
  public static void injectBus(ProfileEditionActivity instance, Bus bus) {
    instance.bus = bus;
  }
}
