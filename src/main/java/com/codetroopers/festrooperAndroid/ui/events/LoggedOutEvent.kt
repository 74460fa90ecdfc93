package com.codetroopers.festrooperAndroid.ui.events

/**
 * User is not logged in.
 */
class LoggedOutEvent
