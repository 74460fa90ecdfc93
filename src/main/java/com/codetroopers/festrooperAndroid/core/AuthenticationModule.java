/*
 * Binds the sign-in pieces: the default FirebaseAuth, a Retrofit client for the
 * ChapitoBackendService interface, and an AuthenticationService that combines them with the Otto
 * bus. Every binding is @Singleton, so the service gets the same auth and client as other
 * consumers.
 */
package com.codetroopers.festrooperAndroid.core;

import android.content.Context;

import com.codetroopers.festrooperAndroid.service.authentication.AuthenticationService;
import com.codetroopers.festrooperAndroid.service.authentication.ChapitoBackendService;
import com.google.firebase.auth.FirebaseAuth;
import com.squareup.otto.Bus;

import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

/**
 * Dagger module for Firebase sign-in and the attendee backend.
 */
@dagger.Module
public class AuthenticationModule {

    @Provides
    @Singleton
    FirebaseAuth provideFirebaseAuth(@ForApplication Context context) {
        return FirebaseAuth.getInstance();
    }

    @Provides
    @Singleton
    ChapitoBackendService provideChapitoBackendService(Retrofit retrofit) {
        // Retrofit implements the interface at runtime from its annotated methods, using the
        // injected instance's base URL and converters.
        return retrofit.create(ChapitoBackendService.class);
    }

    @Provides
    @Singleton
    AuthenticationService provideAuthenticationService(FirebaseAuth auth, Bus bus,
                                                       ChapitoBackendService chapitoBackendService) {
        return new AuthenticationService(auth, bus, chapitoBackendService);
    }
}
