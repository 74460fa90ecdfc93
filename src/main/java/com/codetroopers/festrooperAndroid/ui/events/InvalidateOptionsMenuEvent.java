/*
 * Empty class with no fields or methods, so each instance carries nothing beyond its type.
 */
package com.codetroopers.festrooperAndroid.ui.events;

public class InvalidateOptionsMenuEvent {

}
