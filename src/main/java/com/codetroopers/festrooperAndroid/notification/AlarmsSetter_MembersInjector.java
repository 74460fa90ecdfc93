/*
 * Fills the alert service and context fields of AlarmsSetter from two providers. Each
 * injectMembers call resolves both providers again.
 */
package com.codetroopers.festrooperAndroid.notification;

import android.content.Context;

import com.codetroopers.festrooperAndroid.service.AlertService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlarmsSetter_MembersInjector implements MembersInjector<AlarmsSetter> {
  private final Provider<AlertService> alertServiceProvider;

  private final Provider<Context> mContextProvider;

  public AlarmsSetter_MembersInjector(Provider<AlertService> alertServiceProvider,
      Provider<Context> mContextProvider) {
    this.alertServiceProvider = alertServiceProvider;
    this.mContextProvider = mContextProvider;
  }

  public static MembersInjector<AlarmsSetter> create(Provider<AlertService> alertServiceProvider,
      Provider<Context> mContextProvider) {
    return new AlarmsSetter_MembersInjector(alertServiceProvider, mContextProvider);
  }

  /**
   * AlarmsSetter calls this at the start of each onReceive, so both fields are resolved again for
   * every broadcast it handles.
   */
  @Override
  public void injectMembers(AlarmsSetter instance) {
    injectAlertService(instance, alertServiceProvider.get());
    injectMContext(instance, mContextProvider.get());
  }

  public static void injectAlertService(AlarmsSetter instance, AlertService alertService) {
    instance.alertService = alertService;
  }

  /**
   * Writes the package-private field directly, so it can be called on its own to set only the
   * context.
   */
  public static void injectMContext(AlarmsSetter instance, Context mContext) {
    instance.mContext = mContext;
  }
}
