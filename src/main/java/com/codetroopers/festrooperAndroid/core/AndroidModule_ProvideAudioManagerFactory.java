/*
 * Adapts AndroidModule.provideAudioManager to Dagger's Factory interface: a Context from its
 * provider goes into the module, which looks up the audio system service.
 */
package com.codetroopers.festrooperAndroid.core;

import android.content.Context;
import android.media.AudioManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideAudioManagerFactory implements Factory<AudioManager> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideAudioManagerFactory(AndroidModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Performs the lookup on every call and keeps nothing; a null from getSystemService throws
   * NullPointerException here instead of being returned.
   */
  @Override
  public AudioManager get() {
    return Preconditions.checkNotNull(
        module.provideAudioManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AndroidModule_ProvideAudioManagerFactory create(AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule_ProvideAudioManagerFactory(module, contextProvider);
  }

  /**
   * Same lookup and null check, for callers that already hold a Context.
   */
  public static AudioManager proxyProvideAudioManager(AndroidModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideAudioManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
