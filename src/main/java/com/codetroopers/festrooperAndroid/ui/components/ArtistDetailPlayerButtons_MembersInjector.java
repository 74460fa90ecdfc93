/*
 * Fills the event bus and shared preferences of an ArtistDetailPlayerButtons from two providers.
 * Each injectMembers call pulls one instance from each provider and assigns the package-visible
 * fields, bus first and preferences second.
 */
package com.codetroopers.festrooperAndroid.ui.components;

import android.content.SharedPreferences;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class ArtistDetailPlayerButtons_MembersInjector implements MembersInjector<ArtistDetailPlayerButtons> {
  private final Provider<Bus> busProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ArtistDetailPlayerButtons_MembersInjector(
      Provider<Bus> busProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.busProvider = busProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<ArtistDetailPlayerButtons> create(Provider<Bus> busProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ArtistDetailPlayerButtons_MembersInjector(busProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ArtistDetailPlayerButtons instance) {
    injectBus(instance, busProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  /**
   * These static setters let one field be set without a provider; injectMembers calls one for each
   * field.
   */
  public static void injectBus(ArtistDetailPlayerButtons instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectSharedPreferences(ArtistDetailPlayerButtons instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
