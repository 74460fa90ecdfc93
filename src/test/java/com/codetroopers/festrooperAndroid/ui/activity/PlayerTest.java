/*
 * Exercises music playback on the artist page, either through the track previews or through the
 * streaming SDK's player. Before each test, a real MusicService is created and handed to the
 * shadow application, so the page's bindService connects to the instance that tap later drives.
 * The test also subscribes to the bus, recording each PlayerEvent in order. backend serves one
 * playable preview, one unreadable preview and a cover from a temporary folder. idleUntil advances
 * looper time and real time until a condition holds, and tap feeds a notification button's intent
 * to the service as the system would. The three tests cover the first-time account question with
 * the notification, the full pause, resume and end-of-previews sequence, and the signed-in player
 * with its login failure fallback.
 */
package com.codetroopers.festrooperAndroid.ui.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.codetroopers.festrooperAndroid.Backend;
import com.codetroopers.festrooperAndroid.InfoScreensTest;
import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.core.Application;
import com.codetroopers.festrooperAndroid.service.player.MusicService;
import com.codetroopers.festrooperAndroid.ui.events.PlayerEvent;
import com.spotify.sdk.android.authentication.AuthenticationClient;
import com.spotify.sdk.android.player.Error;
import com.spotify.sdk.android.player.Spotify;
import com.spotify.sdk.android.player.SpotifyPlayer;
import com.squareup.otto.Subscribe;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The artist's track previews (ExoPlayer, served by the backend) or the Spotify player. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    /**
     * Each test gets a new folder, which is deleted afterwards, so the served files never leak
     * between tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final android.app.Application app = RuntimeEnvironment.getApplication();
    /**
     * Events are kept in arrival order. playbackStatesReachTheBusAndTheNotification compares the
     * whole list, so any extra or missing event breaks it.
     */
    private final List<PlayerEvent.Event> events = new ArrayList<>();
    private SharedPreferences prefs;
    private MusicService service;

    /**
     * Receives events only after bindTheMusicService registers this instance on the bus, and keeps
     * only the enum.
     */
    @Subscribe
    public void onPlayerEvent(PlayerEvent event) {
        events.add(event.getEvent());
    }

    @Before
    public void bindTheMusicService() {
        // Robolectric creates no bound service by itself: the page gets the real one
        service = Robolectric.buildService(MusicService.class).create().get();
        // Any bindService aimed at the MusicService component now receives this binder, because
        // Robolectric creates no service on bind by itself.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class), service.onBind(null));
        prefs = Application.injector().getSharedPreferences();
        Application.injector().bus().register(this);
    }

    /**
     * The player buttons must be visible before the read button is pressed. The tests follow that
     * press with either the account question or playback.
     */
    private ArtistDetailActivity artistPage() {
        Intent intent = new Intent(app, ArtistDetailActivity.class).putExtra("artist_id", "artist-lumen-drift");
        ArtistDetailActivity activity = Robolectric.buildActivity(ArtistDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.artist_detail_player_buttons).getVisibility());
        InfoScreensTest.click(activity.findViewById(R.id.artist_detail_button_read));
        return activity;
    }

    /** Previews: a short MP3 of silent frames, a broken one, and the album cover. */
    private Backend backend() throws Exception {
        File files = tmp.newFolder("files");
        // 417 × 300 = 125,100 bytes, or 300 blocks of 417 bytes.
        byte[] mp3 = new byte[417 * 300]; // 8 s of MPEG-1 layer III frames, 128 kbit/s, 44.1 kHz, mono
        for (int i = 0; i < mp3.length; i += 417) {
            // The same 4-byte header starts each 417-byte block, and the rest of each block stays
            // zero.
            System.arraycopy(new byte[]{(byte) 0xFF, (byte) 0xFB, (byte) 0x90, (byte) 0xC0}, 0, mp3, i, 4);
        }
        Files.write(new File(files, "preview1.mp3").toPath(), mp3);
        // A body that is not audio, so the second track in the list fails to load.
        Files.write(new File(files, "preview2.mp3").toPath(), "not audio".getBytes());
        // A blank 300 × 300 JPEG serves as the album cover.
        ImageIO.write(new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB), "jpg", new File(files, "album_low_tide.jpg"));
        return new Backend(new File("src/main/res/raw/data.json"), files, "nobody@example.org");
    }

    /**
     * Runs at most 300 rounds of 100 ms looper time plus a 20 ms real sleep, which is up to 30 s
     * simulated and about 6 s of wall time. The sleep lets loading threads advance between rounds.
     * Fails with "condition not reached" if the condition never holds.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue("condition not reached", done.getAsBoolean());
    }

    /**
     * Takes the first posted notification, or null when none is left. The tests expect at most one
     * notification from the player.
     */
    private Notification notification() {
        List<Notification> all = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        return all.isEmpty() ? null : all.get(0);
    }

    /** What the system does with a tap on one of the notification's buttons. */
    private void tap(String title) {
        // Matches the button by its exact title and passes the PendingIntent's saved intent to
        // onStartCommand, then runs the looper. An unknown title fails the test.
        for (Notification.Action action : notification().actions) {
            if (action.title.equals(title)) {
                service.onStartCommand(shadowOf(action.actionIntent).getSavedIntent(), 0, 1);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no button " + title);
    }

    @Test
    public void listenWithoutSpotifyPlaysThePreviewsWithANotification() throws Exception {
        // The backend is closed at the end of the block, even when an assertion fails.
        try (Backend ignored = backend()) {
            artistPage();
            // the first time, the page asks whether the user has Spotify
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(prefs.getBoolean("NO_SPOTIFY_ACCOUNT", false));

            // the album cover comes through AlbumArtCache into the playing track's notification
            idleUntil(() -> events.contains(PlayerEvent.Event.PLAY) && notification() != null
                    && notification().getLargeIcon() != null);
            Notification playing = notification();
            assertEquals("PLAYER", playing.getChannelId());
            assertEquals("Loire Lights", playing.extras.getString(Notification.EXTRA_TITLE));
            assertTrue((playing.flags & Notification.FLAG_FOREGROUND_SERVICE) != 0);

            // Stopping from the notification sends STOP last and removes the notification.
            tap("Arrêter");
            assertEquals(PlayerEvent.Event.STOP, events.get(events.size() - 1));
            assertEquals(null, notification());
        }
    }

    @Test
    public void playbackStatesReachTheBusAndTheNotification() throws Exception {
        try (Backend ignored = backend()) {
            // Setting the answer beforehand skips the question, so playback starts straight away.
            prefs.edit().putBoolean("NO_SPOTIFY_ACCOUNT", true).apply();
            artistPage();
            idleUntil(() -> events.contains(PlayerEvent.Event.PLAY));

            // pause: the notification stays, no longer foreground, with a play button
            tap("Pause");
            idleUntil(() -> events.contains(PlayerEvent.Event.PAUSE));
            // While paused, the notification is still there but no longer carries the foreground
            // flag.
            assertEquals(0, notification().flags & Notification.FLAG_FOREGROUND_SERVICE);
            tap("Lecture");
            // Waits for a PLAY recorded after the first PAUSE; the earlier PLAY cannot satisfy it.
            idleUntil(() -> events.lastIndexOf(PlayerEvent.Event.PLAY) > events.indexOf(PlayerEvent.Event.PAUSE));

            // the first preview plays to its end, the next one is unreadable: the player stops
            idleUntil(() -> events.contains(PlayerEvent.Event.STOP));
            // The second TRACK_CHANGED is the switch to the unreadable preview. It is followed
            // directly by STOP, with no PLAY in between.
            assertEquals(Arrays.asList(PlayerEvent.Event.LOAD, PlayerEvent.Event.TRACK_CHANGED, PlayerEvent.Event.PLAY, PlayerEvent.Event.PAUSE,
                    PlayerEvent.Event.PLAY, PlayerEvent.Event.TRACK_CHANGED, PlayerEvent.Event.STOP), events);
            assertEquals(null, notification());
            assertTrue(shadowOf(service).isStoppedBySelf());
        }
    }

    @Test
    public void withSpotifyTheSignedInPlayerPlaysTheSongsAndALoginFailureFallsBack() throws Exception {
        // A false answer sends the page down the signed-in path. onActivityResult then supplies a
        // token response as the login screen's result.
        prefs.edit().putBoolean("NO_SPOTIFY_ACCOUNT", false).apply();
        ArtistDetailActivity activity = artistPage();
        activity.onActivityResult(1337, android.app.Activity.RESULT_OK, new Intent()
                .putExtra(AuthenticationClient.EXTRA_TYPE, "TOKEN").putExtra(AuthenticationClient.EXTRA_ACCESS_TOKEN, "t0k3n"));
        idleUntil(() -> events.contains(PlayerEvent.Event.PLAY));
        // The player is looked up in the SDK's static PLAYERS map, keyed by the activity that
        // created it.
        Field players = Spotify.class.getDeclaredField("PLAYERS");
        players.setAccessible(true);
        SpotifyPlayer player = (SpotifyPlayer) ((Map<?, ?>) players.get(null)).get(activity);
        assertEquals(Arrays.asList("spotify:track:0LoireLightsExample0001"), player.getPlayedUris());
        // Ending the first song must start the next URI, and the notification title follows the
        // new track.
        player.endTrack();
        idleUntil(() -> player.getPlayedUris().size() == 2);
        assertEquals("Sandbanks", notification().extras.getString(Notification.EXTRA_TITLE));

        // the streaming service refuses the login: the player is dropped for the previews, the question comes back
        activity.onLoginFailed(Error.kSpErrorNeedsPremium);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PlayerEvent.Event.STOP, events.get(events.size() - 1));
        assertTrue(prefs.getBoolean("SPOTIFY_ACCOUNT_IN_ERROR", false));
        assertFalse(prefs.contains("NO_SPOTIFY_ACCOUNT"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("premium"));

        // an auth error answer only clears the choice
        prefs.edit().putBoolean("NO_SPOTIFY_ACCOUNT", false).apply();
        // The answer was stored again just before, so its absence afterwards shows that the error
        // response removed it.
        activity.onActivityResult(1337, android.app.Activity.RESULT_OK, new Intent()
                .putExtra(AuthenticationClient.EXTRA_TYPE, "ERROR").putExtra(AuthenticationClient.EXTRA_ERROR, "denied"));
        assertFalse(prefs.contains("NO_SPOTIFY_ACCOUNT"));
    }
}
