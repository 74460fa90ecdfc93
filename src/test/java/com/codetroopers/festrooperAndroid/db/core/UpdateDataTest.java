/*
 * Runs the app's foreground data sync end to end against the stub backend. AsyncTask work is held
 * on a paused executor and run by sync(). Home's pause and resume mark the app going to the
 * background and back, and UpdateDataEvent posts on the app's Otto bus are counted. The scenario
 * starts with a failed sync while the backend is down. A newer data file then replaces content
 * while keeping favourites and user-chosen topics, and a repeat sync changes nothing. The database
 * is read directly through ORMLite DAOs, and the version through the DATA_VERSION preference.
 */
package com.codetroopers.festrooperAndroid.db.core;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.Menu;

import com.codetroopers.festrooperAndroid.Backend;
import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.core.Application;
import com.codetroopers.festrooperAndroid.db.entities.Artist;
import com.codetroopers.festrooperAndroid.db.entities.NotificationTopic;
import com.codetroopers.festrooperAndroid.db.entities.ProgramEvent;
import com.codetroopers.festrooperAndroid.db.service.NotificationService;
import com.codetroopers.festrooperAndroid.ui.activity.HomeActivity;
import com.codetroopers.festrooperAndroid.ui.events.UpdateDataEvent;
import com.google.android.material.navigation.NavigationView;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.squareup.otto.Subscribe;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The data update that UpdateDataService runs each time the app comes to the foreground. */
@RunWith(RobolectricTestRunner.class)
public class UpdateDataTest {
    /**
     * Holds the newer data file and the backend's files folder; JUnit deletes both after the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    // ForceSyncTask runs here, on the test thread, when sync() asks for it.
    private final PausedExecutorService background = new PausedExecutorService();
    /**
     * Counts each UpdateDataEvent posted on the bus after register(this).
     */
    private int updateEvents;

    @Subscribe
    public void onUpdateData(UpdateDataEvent event) {
        updateEvents++;
    }

    @Test
    public void foregroundSyncAppliesOnlyNewerDataAndKeepsTheUsersChoices() throws Exception {
        // Sends AsyncTask executions to the paused executor, so nothing runs until sync() calls
        // runAll.
        ShadowPausedAsyncTask.overrideExecutor(background);
        // Registering the test object is what lets onUpdateData receive events.
        Application.injector().bus().register(this);
        DatabaseHelper helper = OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class);
        Dao<Artist, String> artists = helper.getDao(Artist.class);
        Dao<ProgramEvent, String> events = helper.getDao(ProgramEvent.class);
        NotificationService topics = Application.injector().getNotificationService();
        SharedPreferences prefs = Application.injector().getSharedPreferences();

        // Backend down: the first foreground sync fails and the bundled data stays.
        awaitFreePort();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // One background task runs and fails. The bundled data with DATA_VERSION 1 stays, and no
        // update event is posted.
        assertEquals(1, sync());
        assertEquals("Lumen Drift", artists.queryForId("artist-lumen-drift").name);
        assertEquals(1, prefs.getInt("DATA_VERSION", -1));
        assertEquals(0, updateEvents);

        // The user's choices, and the festival that FestivalService caches.
        Artist artist = artists.queryForId("artist-lumen-drift");
        artist.isFavorite = true;
        artists.update(artist);
        ProgramEvent event = events.queryForId("event-02");
        event.isFavorite = true;
        events.update(event);
        // Subscribes to the practical topic and marks it as modified by the user, a choice the
        // update must keep.
        topics.updateNotificationTopic("practical", true, true);
        // Reading the festival here fills FestivalService's cache, so the later name check shows
        // that the cache is refreshed.
        assertEquals("Festival Example", Application.injector().getFestival().name);

        try (Backend ignored = backend(newerData())) {
            // Background, then foreground: the newer file replaces the content.
            home.pause();
            sync();
            home.resume();
            assertEquals(1, sync());
            artist = artists.queryForId("artist-lumen-drift");
            assertEquals("Lumen Drift Reloaded", artist.name);
            assertTrue(artist.isFavorite);
            assertTrue(events.queryForId("event-02").isFavorite);
            NotificationTopic practical = topics.getNotificationTopicById("practical");
            assertTrue(practical.isSubscribed() && practical.getModifiedByUser());
            // The new file's version 2 is now stored, and exactly one update event was posted.
            assertEquals(2, prefs.getInt("DATA_VERSION", -1));
            assertEquals(1, updateEvents);
            assertEquals("Festival Example 2", Application.injector().getFestival().name);
            Menu drawer = home.get().<NavigationView>findViewById(R.id.navigation_view).getMenu();
            // Program entries in the drawer use the hash code of the program id as item id; the
            // new title shows that the drawer was rebuilt.
            assertEquals("Grand programme", drawer.findItem("program-main".hashCode()).getTitle().toString());

            // Foreground again: the stored version is current, the backend answers 304.
            home.pause();
            sync();
            home.resume();
            // One task still runs, but with version 2 already stored nothing is applied: no new
            // event, and the version is unchanged.
            assertEquals(1, sync());
            assertEquals(1, updateEvents);
            assertEquals(2, prefs.getInt("DATA_VERSION", -1));
        }
    }

    /** Runs the main looper past the lifecycle and sync delays, then the background work; returns the tasks run. */
    private int sync() {
        // Two seconds of looper time cover the delays that the lifecycle and the sync post. runAll
        // then executes the queued AsyncTask work on this thread, and the final idle delivers what
        // that work posted back to the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        int tasks = background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        return tasks;
    }

    /** The bundled file of the test's locale, one version up, with an artist, a program and the festival renamed. */
    private File newerData() throws IOException {
        String json;
        try (InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(R.raw.en)) {
            json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // replaceFirst bumps only the first version field. Each replace renames every exact match,
        // so the patterns depend on the bundled JSON's "key": value spacing; an absent pattern
        // leaves the file unchanged there, and the later assertions fail.
        json = json.replaceFirst("\"version\": 1,", "\"version\": 2,")
                .replace("\"name\": \"Lumen Drift\"", "\"name\": \"Lumen Drift Reloaded\"")
                .replace("\"name\": \"Main programme\"", "\"name\": \"Grand programme\"")
                .replace("\"name\": \"Festival Example\"", "\"name\": \"Festival Example 2\"");
        File file = tmp.newFile("newer.json");
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /**
     * TemporaryFolder.newFolder throws if "files" already exists, so this may be called only once
     * per test.
     */
    private Backend backend(File data) throws Exception {
        awaitFreePort();
        return new Backend(data, tmp.newFolder("files"), "");
    }

    /** Another helper's run may hold the backend port: wait until it is free. */
    private static void awaitFreePort() throws Exception {
        // Checks once a second for up to 600 s; a refused connection means the port is free.
        for (int i = 0; i < 600; i++) {
            try (Socket ignored = new Socket("127.0.0.1", Backend.PORT)) {
                Thread.sleep(1000);
            } catch (IOException free) {
                return;
            }
        }
        throw new IOException("port " + Backend.PORT + " stays busy");
    }
}
