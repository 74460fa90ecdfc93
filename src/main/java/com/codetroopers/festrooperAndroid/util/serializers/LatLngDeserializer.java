/*
 * Turns a JSON coordinate into a LatLng by its shape. Arrays are read as [latitude, longitude],
 * and objects by the short keys or else the long ones. Anything else is read as a string and
 * handed to the database persister's parser.
 */
package com.codetroopers.festrooperAndroid.util.serializers;

import com.codetroopers.festrooperAndroid.db.core.LatLngPersister;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

/**
 * Accepts {"lat": 47.39, "lng": 0.68}, {"latitude": …, "longitude": …}, [47.39, 0.68] and
 * "47.39;0.68" (the database form; malformed text gives null).
 */
public class LatLngDeserializer implements JsonDeserializer<LatLng> {

    @Override
    public LatLng deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        if (json.isJsonArray()) {
            final JsonArray array = json.getAsJsonArray();
            // Only the first two entries are read; any further entries are ignored.
            return new LatLng(array.get(0).getAsDouble(), array.get(1).getAsDouble());
        }
        if (json.isJsonObject()) {
            final JsonObject object = json.getAsJsonObject();
            // When an object has both the short and the long key, the short one wins.
            final JsonElement lat = object.has("lat") ? object.get("lat") : object.get("latitude");
            final JsonElement lng = object.has("lng") ? object.get("lng") : object.get("longitude");
            return new LatLng(lat.getAsDouble(), lng.getAsDouble());
        }
        return (LatLng) LatLngPersister.getSingleton().parseDefaultString(null, json.getAsString());
    }
}
