/*
 * OrmLite persister that stores a map LatLng as text of the form "latitude;longitude" and parses
 * it back. Default strings and column reads share parseDefaultString.
 */
package com.codetroopers.festrooperAndroid.db.core;

import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.field.types.BaseDataType;
import com.j256.ormlite.support.DatabaseResults;

import java.sql.SQLException;

public class LatLngPersister extends BaseDataType {
    /**
     * Shared instance returned by getSingleton for OrmLite's static persister lookup.
     */
    private static final LatLngPersister singleTon = new LatLngPersister();

    public LatLngPersister() {
        super(SqlType.STRING, new Class[]{String.class});
    }

    public static LatLngPersister getSingleton() {
        return singleTon;
    }

    @Override
    public Object parseDefaultString(FieldType fieldType, String defaultStr) {
        try {
            if (!TextUtils.isEmpty(defaultStr)) {
                // Exactly two parts are needed: "48.85;2.35" gives LatLng(48.85, 2.35), while
                // "48.85" or "48.85;" gives null, because split drops the trailing empty part.
                String[] parts = defaultStr.split(";");
                if (parts.length == 2) {
                    return new LatLng(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]));
                }
            }
        } catch (NumberFormatException e) {
            // ignored
        }
        // Reached for null or empty input, a wrong part count, or a number that fails to parse.
        return null;
    }

    @Override
    public Object resultStringToJava(FieldType fieldType, String stringValue, int columnPos) throws SQLException {
        return parseDefaultString(fieldType, stringValue);
    }

    @Override
    public Object resultToSqlArg(FieldType fieldType, DatabaseResults results, int columnPos) throws SQLException {
        return parseDefaultString(fieldType, results.getString(columnPos));
    }

    @Override
    public Object javaToSqlArg(FieldType fieldType, Object javaObject) throws SQLException {
        if (javaObject instanceof LatLng) {
            LatLng latLng = (LatLng) javaObject;
            // Uses Java's default double-to-string conversion, so latitude 48.85 and longitude
            // 2.35 become "48.85;2.35".
            return latLng.latitude + ";" + latLng.longitude;
        } else {
            return null;
        }
    }
}
