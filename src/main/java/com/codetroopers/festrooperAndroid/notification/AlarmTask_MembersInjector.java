/*
 * Fills the context and alarm manager fields of AlarmTask from two providers. Each injectMembers
 * call resolves a fresh value from both providers.
 */
package com.codetroopers.festrooperAndroid.notification;

import android.app.AlarmManager;
import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlarmTask_MembersInjector implements MembersInjector<AlarmTask> {
  private final Provider<Context> contextProvider;

  private final Provider<AlarmManager> alarmManagerProvider;

  public AlarmTask_MembersInjector(Provider<Context> contextProvider,
      Provider<AlarmManager> alarmManagerProvider) {
    this.contextProvider = contextProvider;
    this.alarmManagerProvider = alarmManagerProvider;
  }

  public static MembersInjector<AlarmTask> create(Provider<Context> contextProvider,
      Provider<AlarmManager> alarmManagerProvider) {
    return new AlarmTask_MembersInjector(contextProvider, alarmManagerProvider);
  }

  /**
   * Called from AlarmTask's constructor through the application injector, before any alarm work.
   */
  @Override
  public void injectMembers(AlarmTask instance) {
    injectContext(instance, contextProvider.get());
    injectAlarmManager(instance, alarmManagerProvider.get());
  }

  /**
   * The static setters write the package-private fields directly, so a single field can be set
   * without a full injector.
   */
  public static void injectContext(AlarmTask instance, Context context) {
    instance.context = context;
  }

  public static void injectAlarmManager(AlarmTask instance, AlarmManager alarmManager) {
    instance.alarmManager = alarmManager;
  }
}
