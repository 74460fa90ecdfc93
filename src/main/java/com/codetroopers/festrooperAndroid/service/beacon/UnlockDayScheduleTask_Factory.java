/*
 * Dagger factory for UnlockDayScheduleTask. On every get() it pulls a Context, SharedPreferences
 * and NotificationManagerCompat from three providers and passes them to the constructor in that
 * order. create() only wraps the providers and resolves none of them.
 */
package com.codetroopers.festrooperAndroid.service.beacon;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.app.NotificationManagerCompat;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnlockDayScheduleTask_Factory implements Factory<UnlockDayScheduleTask> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<NotificationManagerCompat> notificationManagerProvider;

  public UnlockDayScheduleTask_Factory(
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider) {
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  @Override
  public UnlockDayScheduleTask get() {
    // All three providers are resolved again on each call and a new task is built, so this factory
    // caches nothing between calls.
    return new UnlockDayScheduleTask(
        contextProvider.get(), sharedPreferencesProvider.get(), notificationManagerProvider.get());
  }

  public static UnlockDayScheduleTask_Factory create(
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider) {
    return new UnlockDayScheduleTask_Factory(
        contextProvider, sharedPreferencesProvider, notificationManagerProvider);
  }
}
