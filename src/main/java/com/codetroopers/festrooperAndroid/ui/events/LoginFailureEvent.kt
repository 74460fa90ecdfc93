package com.codetroopers.festrooperAndroid.ui.events

/**
 * Login failed
 */
data class LoginFailureEvent(val message: String? = null)
