package com.codetroopers.festrooperAndroid.notification.gcm;

import com.codetroopers.festrooperAndroid.db.core.DatabaseService;
import com.codetroopers.festrooperAndroid.service.PreferencesService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets MyGcmListenerService's two package-visible fields, mPreferencesService and
 * mDatabaseService, from Providers. injectMembers fetches a value from each provider per call,
 * preferences first and then database. The static setters let each field be set on its own with a
 * supplied value. MyGcmListenerService calls the application injector from its constructor, so
 * both fields are filled before it handles messages.
 */
public final class MyGcmListenerService_MembersInjector implements MembersInjector<MyGcmListenerService> {
    private final Provider<PreferencesService> mPreferencesServiceProvider;
    private final Provider<DatabaseService> mDatabaseServiceProvider;

    public MyGcmListenerService_MembersInjector(Provider<PreferencesService> mPreferencesServiceProvider, Provider<DatabaseService> mDatabaseServiceProvider) {
        this.mPreferencesServiceProvider = mPreferencesServiceProvider;
        this.mDatabaseServiceProvider = mDatabaseServiceProvider;
    }

    public static MembersInjector<MyGcmListenerService> create(Provider<PreferencesService> mPreferencesServiceProvider, Provider<DatabaseService> mDatabaseServiceProvider) {
        return new MyGcmListenerService_MembersInjector(mPreferencesServiceProvider, mDatabaseServiceProvider);
    }

    @Override
    public void injectMembers(MyGcmListenerService instance) {
        // Runs for each instance passed in, and both fields are overwritten even if they were
        // already set.
        injectMPreferencesService(instance, mPreferencesServiceProvider.get());
        injectMDatabaseService(instance, mDatabaseServiceProvider.get());
    }

    public static void injectMPreferencesService(MyGcmListenerService instance, PreferencesService mPreferencesService) {
        instance.mPreferencesService = mPreferencesService;
    }

    public static void injectMDatabaseService(MyGcmListenerService instance, DatabaseService mDatabaseService) {
        instance.mDatabaseService = mDatabaseService;
    }
}
