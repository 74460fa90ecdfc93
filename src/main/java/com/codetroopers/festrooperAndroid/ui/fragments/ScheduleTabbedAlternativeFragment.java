package com.codetroopers.festrooperAndroid.ui.fragments;

/**
 * Adds nothing; it behaves exactly as ScheduleTabbedMainFragment.
 */
public class ScheduleTabbedAlternativeFragment extends ScheduleTabbedMainFragment{
}
