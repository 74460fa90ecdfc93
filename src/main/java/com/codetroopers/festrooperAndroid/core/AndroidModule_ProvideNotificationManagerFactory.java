/*
 * Adapts AndroidModule.provideNotificationManager to Dagger's Factory interface, wrapping a
 * Context from its provider in a NotificationManagerCompat through the module.
 */
package com.codetroopers.festrooperAndroid.core;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideNotificationManagerFactory implements Factory<NotificationManagerCompat> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideNotificationManagerFactory(AndroidModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Calls the module anew each time and keeps no instance; a null result throws
   * NullPointerException with the message below.
   */
  @Override
  public NotificationManagerCompat get() {
    return Preconditions.checkNotNull(
        module.provideNotificationManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor, taking the same two arguments.
   */
  public static AndroidModule_ProvideNotificationManagerFactory create(AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule_ProvideNotificationManagerFactory(module, contextProvider);
  }

  /**
   * For callers holding a Context: the same module call and null check as get().
   */
  public static NotificationManagerCompat proxyProvideNotificationManager(AndroidModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideNotificationManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
