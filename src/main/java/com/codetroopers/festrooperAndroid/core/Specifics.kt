/*
 * Reports whether the lowercased app name resource contains "villette", so callers can branch on
 * the configured app name.
 */
package com.codetroopers.festrooperAndroid.core

import android.content.Context

import com.codetroopers.festrooperAndroid.R

object Specifics {
    fun isVillette(ctx: Context): Boolean {
        return ctx.getString(R.string.app_name).toLowerCase().contains("villette")
    }
}
