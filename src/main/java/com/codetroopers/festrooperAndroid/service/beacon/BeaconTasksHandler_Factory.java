/*
 * Dagger factory that builds a new BeaconTasksHandler on each get() call, around the
 * UnlockDayScheduleTask its provider returns, while create() only wraps that provider.
 */
package com.codetroopers.festrooperAndroid.service.beacon;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BeaconTasksHandler_Factory implements Factory<BeaconTasksHandler> {
  private final Provider<UnlockDayScheduleTask> unlockDayScheduleTaskProvider;

  public BeaconTasksHandler_Factory(Provider<UnlockDayScheduleTask> unlockDayScheduleTaskProvider) {
    this.unlockDayScheduleTaskProvider = unlockDayScheduleTaskProvider;
  }

  @Override
  public BeaconTasksHandler get() {
    // The provider is queried on every call, not cached in the factory.
    return new BeaconTasksHandler(unlockDayScheduleTaskProvider.get());
  }

  public static BeaconTasksHandler_Factory create(
      Provider<UnlockDayScheduleTask> unlockDayScheduleTaskProvider) {
    return new BeaconTasksHandler_Factory(unlockDayScheduleTaskProvider);
  }
}
