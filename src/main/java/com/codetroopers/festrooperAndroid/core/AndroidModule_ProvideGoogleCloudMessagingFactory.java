/*
 * Supplies GoogleCloudMessaging instances to Dagger by taking a Context from its provider and
 * passing it, with the held AndroidModule, to the module's provider method. The static create is
 * equivalent to the constructor, and the static proxy lets callers run the module method directly
 * under the same null check.
 */
package com.codetroopers.festrooperAndroid.core;

import android.content.Context;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideGoogleCloudMessagingFactory implements Factory<GoogleCloudMessaging> {
  private final AndroidModule module;
  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideGoogleCloudMessagingFactory(AndroidModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public GoogleCloudMessaging get() {
    // Each get() asks the provider for a Context and calls the module method again, because this
    // factory keeps no result of its own.
    GoogleCloudMessaging result = proxyProvideGoogleCloudMessaging(module, contextProvider.get());
    return result;
  }

  public static AndroidModule_ProvideGoogleCloudMessagingFactory create(AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule_ProvideGoogleCloudMessagingFactory(module, contextProvider);
  }

  /**
   * Proxies {@link AndroidModule#provideGoogleCloudMessaging(Context)}, rejecting a null result.
   */
  public static GoogleCloudMessaging proxyProvideGoogleCloudMessaging(AndroidModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideGoogleCloudMessaging(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
