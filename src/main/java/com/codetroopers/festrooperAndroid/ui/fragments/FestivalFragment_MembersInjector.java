/*
 * Assigns the fragment's festival field from a Dagger provider, asking it for a value on each
 * injectMembers call; injectFestival lets a caller set the field directly with a given instance.
 */
package com.codetroopers.festrooperAndroid.ui.fragments;

import com.codetroopers.festrooperAndroid.db.entities.Festival;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FestivalFragment_MembersInjector implements MembersInjector<FestivalFragment> {
  private final Provider<Festival> festivalProvider;

  public FestivalFragment_MembersInjector(Provider<Festival> festivalProvider) {
    this.festivalProvider = festivalProvider;
  }

  public static MembersInjector<FestivalFragment> create(Provider<Festival> festivalProvider) {
    return new FestivalFragment_MembersInjector(festivalProvider);
  }

  @Override
  public void injectMembers(FestivalFragment instance) {
    injectFestival(instance, festivalProvider.get());
  }

  public static void injectFestival(FestivalFragment instance, Festival festival) {
    instance.festival = festival;
  }
}
