/*
 * Adapts AndroidModule.provideGoogleAnalytics to Dagger's Factory interface, handing a Context
 * from its provider to GoogleAnalytics.getInstance through the module.
 */
package com.codetroopers.festrooperAndroid.core;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideGoogleAnalyticsFactory implements Factory<GoogleAnalytics> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  /**
   * Construction stores both references without calling either.
   */
  public AndroidModule_ProvideGoogleAnalyticsFactory(AndroidModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Asks the context provider on each call and throws NullPointerException if the module returns
   * null.
   */
  @Override
  public GoogleAnalytics get() {
    return Preconditions.checkNotNull(
        module.provideGoogleAnalytics(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AndroidModule_ProvideGoogleAnalyticsFactory create(AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule_ProvideGoogleAnalyticsFactory(module, contextProvider);
  }

  /**
   * Direct form: the caller supplies the module and context, and the null check is unchanged.
   */
  public static GoogleAnalytics proxyProvideGoogleAnalytics(AndroidModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideGoogleAnalytics(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
