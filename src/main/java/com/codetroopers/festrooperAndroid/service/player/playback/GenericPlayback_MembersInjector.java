/*
 * Writes the wifi and audio managers into GenericPlayback from two Dagger providers.
 * GenericPlayback's constructor runs this injection first and calls createWifiLock right after it,
 * so wifiManager must be set before the constructor goes on. audioManager is not needed until
 * resume, stop or a focus callback.
 */
package com.codetroopers.festrooperAndroid.service.player.playback;

import android.media.AudioManager;
import android.net.wifi.WifiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected wifi and audio managers on GenericPlayback.
 */
@SuppressWarnings("all")
public final class GenericPlayback_MembersInjector implements MembersInjector<GenericPlayback> {
  private final Provider<WifiManager> wifiManagerProvider;

  private final Provider<AudioManager> audioManagerProvider;

  public GenericPlayback_MembersInjector(
      Provider<WifiManager> wifiManagerProvider, Provider<AudioManager> audioManagerProvider) {
    this.wifiManagerProvider = wifiManagerProvider;
    this.audioManagerProvider = audioManagerProvider;
  }

  public static MembersInjector<GenericPlayback> create(
      Provider<WifiManager> wifiManagerProvider, Provider<AudioManager> audioManagerProvider) {
    return new GenericPlayback_MembersInjector(wifiManagerProvider, audioManagerProvider);
  }

  @Override
  public void injectMembers(GenericPlayback instance) {
    // Both fields are set in one pass, and nothing here checks them for null, so each provider's
    // value is stored as it is.
    injectWifiManager(instance, wifiManagerProvider.get());
    injectAudioManager(instance, audioManagerProvider.get());
  }

  /**
   * Assigns the package-private field directly. This works only because the injector lives in
   * GenericPlayback's package.
   */
  public static void injectWifiManager(GenericPlayback instance, WifiManager wifiManager) {
    instance.wifiManager = wifiManager;
  }

  public static void injectAudioManager(GenericPlayback instance, AudioManager audioManager) {
    instance.audioManager = audioManager;
  }
}
