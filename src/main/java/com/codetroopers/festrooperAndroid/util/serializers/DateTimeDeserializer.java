package com.codetroopers.festrooperAndroid.util.serializers;

import com.codetroopers.festrooperAndroid.core.Constants;
import com.codetroopers.festrooperAndroid.util.ScheduleUtil;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import hirondelle.date4j.DateTime;

import java.lang.reflect.Type;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a date as the database stores it: a wall time in the festival time zone.
 * Accepted: epoch milliseconds (number or numeric string), e.g. 1561140000000, and ISO 8601 text,
 * e.g. "2019-06-21T18:00:00.000Z" or "2019-06-21T20:00:00+02:00" (converted from that zone), or
 * "2019-06-21 20:00" (no zone: already festival time).
 */
public class DateTimeDeserializer implements JsonDeserializer<DateTime> {

    /**
     * Group 1: the date and optional time; group 2: the optional zone (Z, +hh:mm or +hhmm).
     */
    private static final Pattern ISO_8601 = Pattern.compile(
            "(\\d{4}-\\d{2}-\\d{2}(?:[T ]\\d{2}:\\d{2}(?::\\d{2}(?:\\.\\d{1,9})?)?)?)(Z|[+-]\\d{2}:?\\d{2})?");

    @Override
    public DateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        final String text = json.getAsString().trim();
        if (text.matches("-?\\d+")) {
            return ScheduleUtil.getDateTimeFromUTCMilliseconds(Long.parseLong(text));
        }
        final Matcher matcher = ISO_8601.matcher(text);
        if (!matcher.matches()) {
            throw new JsonParseException("Not a date: " + text);
        }
        final DateTime wallTime = new DateTime(matcher.group(1));
        final String zone = matcher.group(2);
        if (zone == null) {
            return wallTime;
        }
        long offsetMillis = 0;
        if (!"Z".equals(zone)) {
            final String digits = zone.replace(":", "");
            final int minutes = Integer.parseInt(digits.substring(1, 3)) * 60 + Integer.parseInt(digits.substring(3, 5));
            offsetMillis = (zone.charAt(0) == '-' ? -minutes : minutes) * 60_000L;
        }
        return ScheduleUtil.getDateTimeFromUTCMilliseconds(wallTime.getMilliseconds(Constants.TimeZone.UTC) - offsetMillis);
    }
}
