/*
 * OrmLite persister that stores a date4j DateTime as epoch milliseconds and rebuilds it on read.
 * Both read paths funnel through parseDefaultString, and writing converts the wall-clock time
 * using the festival time zone.
 */
package com.codetroopers.festrooperAndroid.db.core;

import android.text.TextUtils;

import com.codetroopers.festrooperAndroid.db.entities.Festival;
import com.codetroopers.festrooperAndroid.util.ScheduleUtil;
import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.field.types.BaseDataType;
import com.j256.ormlite.support.DatabaseResults;

import hirondelle.date4j.DateTime;

import java.sql.SQLException;

public class DateTimePersister extends BaseDataType {
    /**
     * Shared instance returned by getSingleton, the static method OrmLite looks up on a custom
     * persister class.
     */
    private static final DateTimePersister singleTon = new DateTimePersister();

    public DateTimePersister() {
        super(SqlType.STRING, new Class[]{String.class});
    }

    public static DateTimePersister getSingleton() {
        return singleTon;
    }

    @Override
    public Object parseDefaultString(FieldType fieldType, String defaultStr) {
        // Null, empty or non-numeric text yields null rather than an exception; for example "abc"
        // leaves the field null.
        if (!TextUtils.isEmpty(defaultStr)) {
            try {
                return ScheduleUtil.getDateTimeFromUTCMilliseconds(Long.parseLong(defaultStr));
            } catch (NumberFormatException e) {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public Object resultStringToJava(FieldType fieldType, String stringValue, int columnPos) throws SQLException {
        return parseDefaultString(fieldType, stringValue);
    }

    @Override
    public Object resultToSqlArg(FieldType fieldType, DatabaseResults results, int columnPos) throws SQLException {
        // Reads the column as text first, then parses it the same way as a default value.
        return parseDefaultString(fieldType, results.getString(columnPos));
    }

    @Override
    public Object javaToSqlArg(FieldType fieldType, Object javaObject) throws SQLException {
        // Any value that is not a DateTime, including null, is written as null.
        if (javaObject instanceof DateTime) {
            return ((DateTime) javaObject).getMilliseconds(Festival.FESTIVAL_TIMEZONE);
        } else {
            return null;
        }
    }
}
