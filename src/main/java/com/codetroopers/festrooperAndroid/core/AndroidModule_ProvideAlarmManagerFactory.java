/*
 * Adapts AndroidModule.provideAlarmManager to Dagger's Factory interface: a Context provider feeds
 * the module method, and the result is checked for null.
 */
package com.codetroopers.festrooperAndroid.core;

import android.app.AlarmManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideAlarmManagerFactory implements Factory<AlarmManager> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideAlarmManagerFactory(AndroidModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Asks the context provider on each call rather than at construction, so the context only needs
   * to be available by the first get(); a null result throws NullPointerException with the message
   * below.
   */
  @Override
  public AlarmManager get() {
    return Preconditions.checkNotNull(
        module.provideAlarmManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AndroidModule_ProvideAlarmManagerFactory create(AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule_ProvideAlarmManagerFactory(module, contextProvider);
  }

  public static AlarmManager proxyProvideAlarmManager(AndroidModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideAlarmManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
