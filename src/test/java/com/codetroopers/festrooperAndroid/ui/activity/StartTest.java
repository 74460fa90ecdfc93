/*
 * Checks where the launcher sends the user. route builds SplashActivity with an optional link,
 * requires it to finish, and returns the intent it started. The first test removes the festival
 * row to show the launcher waits, then restores it and follows the launcher to Home. The second
 * test covers an artist link, an unknown artist, the splash ad flag and the login wall, which
 * takes over both the ad and the link. resetFlags writes both feature flags back to false after
 * each test, so later tests see the data's defaults.
 */
package com.codetroopers.festrooperAndroid.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.codetroopers.festrooperAndroid.AppLauncher.App;
import com.codetroopers.festrooperAndroid.core.Application;
import com.codetroopers.festrooperAndroid.db.core.DatabaseHelper;
import com.codetroopers.festrooperAndroid.db.entities.ApplicationFeatures;
import com.codetroopers.festrooperAndroid.db.entities.Festival;
import com.codetroopers.festrooperAndroid.ui.activity.loginwall.LoginWallActivity;
import com.codetroopers.festrooperAndroid.ui.activity.splashAdvertisment.SplashAdvertisementActivity;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher waits for the festival, then RoutingService picks the first screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Uses the same OrmLite helper as the app, so writes made here reach the data the activities
     * read.
     */
    static <T> Dao<T, ?> dao(Class<T> type) throws Exception {
        return OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class).getDao(type);
    }

    /** Starts the splash with the given link (or none) and returns the screen it routes to. */
    static Intent route(String uri) {
        // An empty uri means the launch carries no link.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, App.launchIntent(SplashActivity.class.getName(), uri)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    /** The database may outlive the test (OrmLite keeps its helper in a static): put the data's flags back. */
    @After
    public void resetFlags() throws Exception {
        // Reads the current features row, clears both flags and writes it back. Because the
        // assignment is chained, both flags end up false.
        ApplicationFeatures features = Application.injector().getDatabaseService().getApplicationFeatures();
        features.displaySplashAdvertisement = features.loginWallEnabled = false;
        dao(ApplicationFeatures.class).update(features);
    }

    @Test
    public void launcherWaitsForTheFestivalThenLandsOnHome() throws Exception {
        Festival festival = Application.injector().getDatabaseService().getFestival();
        Dao<Festival, ?> festivals = dao(Festival.class);
        // Without a festival row, the launcher must keep waiting, so a second of looper time
        // starts nothing.
        festivals.delete(festival);

        Intent launch = App.launchIntent("", "");
        Activity splash = Robolectric.buildActivity(App.activityClass(launch), launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(splash).getNextStartedActivity());

        festivals.create(festival);
        // Once the row exists again, the splash has to move on by itself; the landed activity must
        // be Home.
        Activity landed = App.follow(splash);
        assertEquals(HomeActivity.class, landed.getClass());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void artistLinkSplashAdAndLoginWallBranches() throws Exception {
        Intent artist = route("festrooper://open?artist=artist-nova-kestrel");
        assertEquals(ArtistDetailActivity.class.getName(), artist.getComponent().getClassName());
        assertEquals("artist-nova-kestrel", artist.getStringExtra("artist_id"));
        // An artist id that does not exist falls back to Home rather than an empty artist page.
        assertEquals(HomeActivity.class.getName(), route("festrooper://open?artist=nobody").getComponent().getClassName());

        ApplicationFeatures features = Application.injector().getDatabaseService().getApplicationFeatures();
        features.displaySplashAdvertisement = true;
        dao(ApplicationFeatures.class).update(features);
        // With the ad on and no link, the ad screen comes first.
        assertEquals(SplashAdvertisementActivity.class.getName(), route("").getComponent().getClassName());

        features.loginWallEnabled = true;
        dao(ApplicationFeatures.class).update(features);
        // With the login wall on and the ad still on, the wall is chosen over both the ad and the
        // artist link. The link is passed on as the wall's data, so the artist parameter survives.
        Intent wall = route("festrooper://open?artist=artist-nova-kestrel");
        assertEquals(LoginWallActivity.class.getName(), wall.getComponent().getClassName());
        assertEquals("artist-nova-kestrel", wall.getData().getQueryParameter("artist"));
    }
}
