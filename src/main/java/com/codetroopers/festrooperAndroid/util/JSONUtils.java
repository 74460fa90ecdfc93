/*
 * Turns a JSON stream into a VersionData object, using a Gson instance with custom deserializers
 * for date-times, map coordinates and maps keyed by guest type.
 */
package com.codetroopers.festrooperAndroid.util;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.codetroopers.festrooperAndroid.db.entities.GuestType;
import com.codetroopers.festrooperAndroid.db.entities.VersionData;
import com.codetroopers.festrooperAndroid.util.serializers.DateTimeDeserializer;
import com.codetroopers.festrooperAndroid.util.serializers.LatLngDeserializer;
import com.codetroopers.festrooperAndroid.util.serializers.MapGuestTypeDeserializer;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import hirondelle.date4j.DateTime;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;

import timber.log.Timber;

public class JSONUtils {

    public static VersionData getJsonFromInputStream(InputStream inputFileUri) {
        // Stays null when reading or parsing fails, so callers must check for null.
        VersionData programData = null;
        Gson gson = getGson();

        // The try-with-resources closes the reader and the stream it wraps; any exception is
        // logged rather than thrown.
        try (BufferedReader br = new BufferedReader(new InputStreamReader(inputFileUri))) {
            programData = gson.fromJson(br, new TypeToken<VersionData>() {
            }.getType());
        } catch (Exception e) {
            Timber.e(e, "UPDATE VERSION DATA - Unable to parse raw.data");
        }

        return programData;
    }

    @VisibleForTesting
    @NonNull
    static Gson getGson() {
        // A new Gson instance is built on each call.
        return new GsonBuilder()
                .registerTypeAdapter(DateTime.class, new DateTimeDeserializer())
                .registerTypeAdapter(LatLng.class, new LatLngDeserializer())
                .registerTypeAdapter(new TypeToken<Map<GuestType, Integer>>() {
                        }.getType(), new MapGuestTypeDeserializer()
                )
                .create();
    }


}
