/*
 * Caches the festival read from the database and answers timing questions about it, using the
 * current time from the injected provider. getFestival loads the festival on first use and keeps
 * it until an UpdateDataEvent arrives on the bus and clears it, so the next call reads the
 * database again. Every query goes through getFestival, so each one sees reloaded data after an
 * invalidation.
 */
package com.codetroopers.festrooperAndroid.service;

import com.codetroopers.festrooperAndroid.db.entities.Festival;
import com.codetroopers.festrooperAndroid.db.service.DatabaseService;
import com.codetroopers.festrooperAndroid.ui.events.UpdateDataEvent;
import com.codetroopers.festrooperAndroid.util.Strings;
import com.squareup.otto.Subscribe;

import hirondelle.date4j.DateTime;

import hugo.weaving.DebugLog;

import javax.inject.Provider;

import org.jetbrains.annotations.NotNull;

public class FestivalService {

    private final DatabaseService databaseService;
    private final Provider<DateTime> nowProvider;

    private Festival festival;

    public FestivalService(DatabaseService databaseService, Provider<DateTime> nowProvider) {
        this.databaseService = databaseService;
        this.nowProvider = nowProvider;
    }

    @NotNull
    public Festival getFestival() {
        if (festival == null) {
            // The database is read only while the cached festival is null, so it is read once per
            // invalidation.
            festival = databaseService.getFestival();
        }
        return festival;
    }

    @Subscribe
    @DebugLog
    public void invalidateFestival(UpdateDataEvent event) {
        // Clearing the reference is enough, because the next getFestival call reloads it.
        festival = null;
    }

    public boolean isNow() {
        // Each call reads a fresh current time from the provider, so answers change as time passes
        // without any invalidation.
        return getFestival().isNow(nowProvider.get());
    }

    public boolean isStarted() {
        return getFestival().isStarted(nowProvider.get());
    }

    public boolean isFinished() {
        return getFestival().isFinished(nowProvider.get());
    }

    public long getStartTimeInMillis() {
        return getFestival().getStartTimeInMillis();
    }

    public long getRemainingTimeBeforeStartInMillis() {
        return getFestival().getRemainingTimeBeforeStartInMillis(nowProvider.get());
    }

    public boolean showTicketing() {
        // Both conditions must hold: a set shop URL with a finished festival gives false, and so
        // does an empty URL before the festival.
        return Strings.isNotEmpty(getFestival().boutiqueURL) && !isFinished();
    }
}
