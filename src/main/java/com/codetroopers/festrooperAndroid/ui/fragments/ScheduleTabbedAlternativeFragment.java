/*
 * Adds no members, so it behaves exactly like ScheduleTabbedMainFragment under another class.
 */
package com.codetroopers.festrooperAndroid.ui.fragments;

import com.codetroopers.festrooperAndroid.ui.fragments.schedule.ScheduleTabbedMainFragment;

public class ScheduleTabbedAlternativeFragment extends ScheduleTabbedMainFragment{
}
