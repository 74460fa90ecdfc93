/*
 * Sets the festival field of a Twitter tab fragment from a Provider, asking the provider for a
 * value on each injectMembers call. The static injectFestival writes the field directly, so that
 * field must stay visible within the package.
 */
package com.codetroopers.festrooperAndroid.ui.fragments.social;

import com.codetroopers.festrooperAndroid.db.entities.Festival;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocialMediaFragmentTabTwitter_MembersInjector implements MembersInjector<SocialMediaFragmentTabTwitter> {
  private final Provider<Festival> festivalProvider;

  public SocialMediaFragmentTabTwitter_MembersInjector(Provider<Festival> festivalProvider) {
    this.festivalProvider = festivalProvider;
  }

  public static MembersInjector<SocialMediaFragmentTabTwitter> create(
      Provider<Festival> festivalProvider) {
    return new SocialMediaFragmentTabTwitter_MembersInjector(festivalProvider);
  }

  @Override
  public void injectMembers(SocialMediaFragmentTabTwitter instance) {
    injectFestival(instance, festivalProvider.get());
  }

  public static void injectFestival(SocialMediaFragmentTabTwitter instance, Festival festival) {
    instance.festival = festival;
  }
}
