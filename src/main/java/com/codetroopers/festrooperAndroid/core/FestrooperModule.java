/*
 * Declares bindings for app-wide objects: the current time, the festival, the event bus,
 * preferences, analytics, the HTTP stack, routing and the messaging service. Most bindings are
 * @Singleton, so one instance lives per component. The DateTime and Festival bindings are unscoped
 * and are recomputed on each injection. One NowDateTime held by the module backs both time
 * bindings. The festival and alert services get a Provider of DateTime, so they read the time when
 * they need it.
 */
package com.codetroopers.festrooperAndroid.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.analytics.AnalyticsService;
import com.codetroopers.festrooperAndroid.analytics.GAService;
import com.codetroopers.festrooperAndroid.db.entities.Festival;
import com.codetroopers.festrooperAndroid.db.service.ArtistService;
import com.codetroopers.festrooperAndroid.db.service.DatabaseService;
import com.codetroopers.festrooperAndroid.notification.fcm.MyFirebaseMessagingService;
import com.codetroopers.festrooperAndroid.service.AlertService;
import com.codetroopers.festrooperAndroid.service.FestivalService;
import com.codetroopers.festrooperAndroid.service.PreferencesService;
import com.codetroopers.festrooperAndroid.service.RoutingService;
import com.codetroopers.festrooperAndroid.service.authentication.AuthenticationService;
import com.codetroopers.festrooperAndroid.util.NowDateTime;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.otto.Bus;

import dagger.Provides;

import hirondelle.date4j.DateTime;

import javax.inject.Provider;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class FestrooperModule {

    /**
     * One instance per module object, shared by provideNow and provideNowDatetime so both bindings
     * read from the same source.
     */
    private NowDateTime nowDateTime = new NowDateTime();


    @Provides
    protected DateTime provideNow() {
        return nowDateTime.get();
    }

    @Provides
    protected NowDateTime provideNowDatetime() {
        return nowDateTime;
    }


    /**
     * Unscoped, so each injection of Festival asks the singleton FestivalService again instead of
     * reusing one captured value.
     */
    @Provides
    Festival provideFestival(FestivalService festivalService) {
        return festivalService.getFestival();
    }


    @Provides
    @Singleton
    FestivalService provideFestivalService(DatabaseService databaseService,
                                           Provider<DateTime> nowProvider) {

        return new FestivalService(databaseService, nowProvider);
    }

    @Provides
    @Singleton
    AlertService provideAlertService(DatabaseService databaseService,
                                     Provider<DateTime> nowProvider) {

        return new AlertService(databaseService, nowProvider);
    }

    @Provides
    @Singleton
    Bus provideOttoBus() {
        return new Bus();
    }

    @Provides
    @Singleton
    PreferencesService providePreferenceService(SharedPreferences preferences) {
        return new PreferencesService(preferences);
    }

    @Provides
    @Singleton
    AnalyticsService provideAnalyticsUtil(GAService gaService) {
        return new AnalyticsService(gaService);
    }

    /**
     * Retrofit rejects a base URL whose path lacks a trailing slash, so one is appended when the
     * api_url resource has none. For example, a value ending in /api becomes one ending in /api/.
     */
    @Provides
    @Singleton
    Retrofit provideRetrofit(@ForApplication Context context) {
        String apiUrl = context.getString(R.string.api_url);
        if (!apiUrl.endsWith("/")) {
            apiUrl += '/';
        }

        // Lenient mode lets Gson accept JSON that strict parsing would refuse. The client below
        // logs headers and bodies of every request and response at BODY level.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        // Retrofit 2 builder.
        return new Retrofit.Builder()
                .baseUrl(apiUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(new OkHttpClient.Builder()
                        .addInterceptor(
                                new HttpLoggingInterceptor()
                                        .setLevel(HttpLoggingInterceptor.Level.BODY))
                        .build())
                .build();
    }

    @Provides
    @Singleton
    RoutingService provideRoutingService(final DatabaseService databaseService, final ArtistService artistService,
                                         final AuthenticationService authenticationService) {
        return new RoutingService(databaseService, artistService, authenticationService);
    }

    @Provides
    @Singleton
    MyFirebaseMessagingService provideMyFirebaseMessagingService() {
        return new MyFirebaseMessagingService();
    }

}
