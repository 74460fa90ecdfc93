package com.codetroopers.festrooperAndroid.util;

import android.text.TextUtils;

import androidx.annotation.Nullable;

public class Strings {

    public static boolean isEmpty(@Nullable CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isNotEmpty(@Nullable CharSequence text) {
        return !TextUtils.isEmpty(text);
    }

    /**
     * @return "© " followed by the holder, or "" when there is none
     */
    public static String getCopyrightString(@Nullable String copyright) {
        // For example, "Festival" gives "© Festival", and null gives "".
        return isNotEmpty(copyright) ? "© " + copyright : "";
    }
}
