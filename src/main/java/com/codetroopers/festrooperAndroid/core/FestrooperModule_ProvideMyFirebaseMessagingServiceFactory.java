/*
 * Produces the MyFirebaseMessagingService instance from the module, which takes no other
 * dependency, so the factory holds only the module. Both get() and the static proxy call
 * provideMyFirebaseMessagingService() and throw a NullPointerException with the given message if
 * it returns null.
 */
package com.codetroopers.festrooperAndroid.core;

import com.codetroopers.festrooperAndroid.notification.fcm.MyFirebaseMessagingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FestrooperModule_ProvideMyFirebaseMessagingServiceFactory
    implements Factory<MyFirebaseMessagingService> {
  private final FestrooperModule module;

  public FestrooperModule_ProvideMyFirebaseMessagingServiceFactory(FestrooperModule module) {
    this.module = module;
  }

  @Override
  public MyFirebaseMessagingService get() {
    // No result is kept here: each get() asks the module again, so sharing one instance relies on
    // scoping outside this class.
    return Preconditions.checkNotNull(
        module.provideMyFirebaseMessagingService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FestrooperModule_ProvideMyFirebaseMessagingServiceFactory create(
      FestrooperModule module) {
    return new FestrooperModule_ProvideMyFirebaseMessagingServiceFactory(module);
  }

  public static MyFirebaseMessagingService proxyProvideMyFirebaseMessagingService(
      FestrooperModule instance) {
    return Preconditions.checkNotNull(
        instance.provideMyFirebaseMessagingService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
