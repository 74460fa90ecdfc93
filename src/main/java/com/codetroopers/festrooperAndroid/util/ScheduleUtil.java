package com.codetroopers.festrooperAndroid.util;

import com.codetroopers.festrooperAndroid.core.Application;
import com.codetroopers.festrooperAndroid.core.Constants;
import com.codetroopers.festrooperAndroid.db.entities.Festival;
import com.codetroopers.festrooperAndroid.db.entities.ProgramEvent;

import hirondelle.date4j.DateTime;

public class ScheduleUtil {

    private static final String UNLOCK_SCHEDULE = "unlock_schedule";

    /**
     * Checks if an event is Soon or Unlocked. This can be overridden with the bypass param
     *
     * @param bypassChecks Bypass any checks
     * @return boolean if event can be displayed
     */
    public static boolean canShowEventHours(ProgramEvent programEvent, boolean bypassChecks, Integer unlockInMinutes) {
        // Short-circuits, so the preference and database lookups run only when bypassChecks is
        // false and the event is not soon.
        return bypassChecks || isProgramSoon(programEvent, unlockInMinutes) || isProgramUnlocked(programEvent);
    }

    /**
     * Checks if a program event is soon given the config settings.
     *
     * @return boolean if the program event is soon
     */
    public static boolean isProgramSoon(ProgramEvent programEvent, Integer unlockInMinutes) {
        // An event counts as soon once now plus unlockInMinutes reaches its start, e.g. now 20:00
        // with 30 minutes covers starts up to 20:30, and events already started also pass. A null
        // unlockInMinutes fails when unboxed.
        return Application.injector().now().plus(
                0, 0, 0, 0, unlockInMinutes, 0, 0,
                DateTime.DayOverflow.Spillover).gteq(programEvent.dateTimeStart());
    }

    /**
     * Returns a preference key to store the schedule unlock data. This is tied to the calculated current day
     * so each day of the festival is unlocked separately.
     *
     * @return SharedPreferences key string
     */
    public static String getUnlockSchedulePrefKey() {
        // The key carries the hash of the calculated current day, so unlocking one day leaves
        // other days locked.
        return UNLOCK_SCHEDULE + "_" + Application.injector().getDatabaseService().getCalculatedNowDay().hashCode();
    }

    /**
     * Converts a UTC milliseconds instant into a DateTime in the festival timezone
     *
     * @return DateTime in the festival timezone
     */
    public static DateTime getDateTimeFromUTCMilliseconds(long milliseconds) {
        // The instant is read in UTC and then shifted to the festival timezone.
        return DateTime.forInstant(milliseconds, Constants.TimeZone.UTC).changeTimeZone(Constants.TimeZone.UTC, Festival.FESTIVAL_TIMEZONE);
    }
    /* PRIVATE */

    /**
     * Checks if a program event is currently unlocked (Unlock button was clicked)
     *
     * @return boolean if the program event is unlocked
     */
    private static boolean isProgramUnlocked(ProgramEvent programEvent) {
        // Both the stored flag and the event's day must match the calculated current day, so a
        // flag saved today never unlocks another day's events.
        return Application.injector().getSharedPreferences().getBoolean(getUnlockSchedulePrefKey(), false)
                && isProgramToday(programEvent);
    }

    /**
     * Checks if a program event happens on the calculated current day
     *
     * @return boolean if the ProgramEvent is today
     */
    private static boolean isProgramToday(ProgramEvent programEvent) {
        return Application.injector().getDatabaseService().getCalculatedNowDay().isSameDayAs(programEvent.dateTimeDay());
    }
}
