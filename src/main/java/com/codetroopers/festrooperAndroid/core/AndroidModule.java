/*
 * Tells Dagger how to build the application context, the system services, the default preferences,
 * the lifecycle service and the analytics chain. Most bindings take the @ForApplication Context,
 * which is the static Application instance, so that instance must be set before any of them is
 * requested. The analytics objects chain GoogleAnalytics into Tracker into GAService, and each is
 * kept once under @Singleton. The Wi-Fi and audio managers carry no scope, so each request asks
 * the context again.
 */
package com.codetroopers.festrooperAndroid.core;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.wifi.WifiManager;

import androidx.core.app.NotificationManagerCompat;
import androidx.preference.PreferenceManager;

import com.codetroopers.festrooperAndroid.analytics.GAService;
import com.codetroopers.festrooperAndroid.service.ApplicationLifecycleService;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.squareup.otto.Bus;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * Dagger module for the application context and the Android system services.
 */
@dagger.Module
public class AndroidModule {

    /**
     * The context is the running Application, set before the injector is built.
     */
    @Provides
    @Singleton
    @ForApplication
    Context provideApplicationContext() {
        // Returns null if called before Application.onCreate assigns the instance, and the
        // factory's null check then throws.
        return Application.getInstance();
    }

    @Provides
    @Singleton
    SharedPreferences provideDefaultSharedPreferences(@ForApplication Context context) {
        // The default preferences file of the app package; the singleton scope keeps one handle
        // for every consumer.
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Provides
    @Singleton
    NotificationManagerCompat provideNotificationManager(@ForApplication Context context) {
        return NotificationManagerCompat.from(context);
    }

    @Provides
    @Singleton
    ApplicationLifecycleService provideApplicationLifecycleService(Bus bus) {
        return new ApplicationLifecycleService(bus);
    }

    @Provides
    @Singleton
    AlarmManager provideAlarmManager(@ForApplication Context context) {
        // getSystemService returns Object, hence the cast; this service name yields an
        // AlarmManager.
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    @Provides
    @Singleton
    GoogleAnalytics provideGoogleAnalytics(@ForApplication Context context) {
        return GoogleAnalytics.getInstance(context);
    }

    /**
     * No tracking id is configured in this app.
     */
    @Provides
    @Singleton
    Tracker provideTracker(GoogleAnalytics analytics) {
        return analytics.newTracker("");
    }

    @Provides
    @Singleton
    GAService provideGAService(Tracker tracker) {
        return new GAService(tracker);
    }

    @Provides
    WifiManager provideWifiManager(@ForApplication Context context) {
        return (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }

    @Provides
    AudioManager provideAudioManager(@ForApplication Context context) {
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }
}
