package com.codetroopers.festrooperAndroid.ui.events

import com.google.firebase.auth.FirebaseUser

/**
 * User is logged in.
 */
data class LoggedInEvent(val user: FirebaseUser)
