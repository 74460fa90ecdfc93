/*
 * Dagger factory that builds a new BeaconDetectionService on each get() call, with the
 * BeaconManager and BeaconTasksHandler that its two providers return at that moment. create() is
 * the static way to wrap the two providers, and it resolves neither of them.
 */
package com.codetroopers.festrooperAndroid.service.beacon;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.altbeacon.beacon.BeaconManager;

public final class BeaconDetectionService_Factory implements Factory<BeaconDetectionService> {
  private final Provider<BeaconManager> beaconManagerProvider;

  private final Provider<BeaconTasksHandler> beaconTasksHandlerProvider;

  public BeaconDetectionService_Factory(
      Provider<BeaconManager> beaconManagerProvider,
      Provider<BeaconTasksHandler> beaconTasksHandlerProvider) {
    this.beaconManagerProvider = beaconManagerProvider;
    this.beaconTasksHandlerProvider = beaconTasksHandlerProvider;
  }

  @Override
  public BeaconDetectionService get() {
    // Providers are resolved on each call, not when the factory is built, so each service gets
    // whatever instances the providers return at that point.
    return new BeaconDetectionService(
        beaconManagerProvider.get(), beaconTasksHandlerProvider.get());
  }

  public static BeaconDetectionService_Factory create(
      Provider<BeaconManager> beaconManagerProvider,
      Provider<BeaconTasksHandler> beaconTasksHandlerProvider) {
    return new BeaconDetectionService_Factory(beaconManagerProvider, beaconTasksHandlerProvider);
  }
}
