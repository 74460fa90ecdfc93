/*
 * Holds one attendee's account and profile fields as an immutable value that @Parcelize makes
 * Parcelable, so it can travel between Android components.
 */
package com.codetroopers.festrooperAndroid.dto

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class AttendeeDTO(
        val _id: String?,
        val firebaseUserId: String?,
        val email: String?,
        val password: String?,
        val firstName: String,
        val lastName: String,
        val office: String?,
        val company: String?,
        val phone: String?,
        val description: String?,
        val isPrivate: Boolean
) : Parcelable
