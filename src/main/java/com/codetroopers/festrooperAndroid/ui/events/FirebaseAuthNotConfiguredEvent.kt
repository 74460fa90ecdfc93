package com.codetroopers.festrooperAndroid.ui.events

/**
 * Firebase auth is not configured.
 */
class FirebaseAuthNotConfiguredEvent
