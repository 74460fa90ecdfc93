package com.codetroopers.festrooperAndroid.ui.attendee;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.codetroopers.festrooperAndroid.Backend;
import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.core.Application;
import com.codetroopers.festrooperAndroid.db.core.DatabaseHelper;
import com.codetroopers.festrooperAndroid.db.entities.ApplicationFeatures;
import com.google.firebase.auth.FirebaseAuth;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.SQLException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps shared by the attendee tests: the backend replacement, the sign-in stand-in, waiting on the main looper. */
final class Attendees {

    /**
     * Signed out (the stand-in's accounts live a JVM long), with the attendee flags set in the data, starts the backend
     * replacement once no other run holds its port.
     */
    static Backend backend(String whitelist, boolean loginWall) throws Exception {
        FirebaseAuth.getInstance().signOut();
        features(loginWall);
        for (int i = 0; i < 2400 && portBusy(); i++) Thread.sleep(500);
        assertFalse("port " + Backend.PORT + " stays busy", portBusy());
        return new Backend(new File("src/main/res/raw/data.json"), Files.createTempDirectory("files").toFile(), whitelist);
    }

    /** OrmLite keeps one database helper a JVM: the flags may come from an earlier test, and go on to the next. */
    static void features(boolean loginWall) throws SQLException {
        ApplicationFeatures features = Application.injector().getDatabaseService().getApplicationFeatures();
        features.showAttendees = true;
        features.loginWallEnabled = loginWall;
        Dao<ApplicationFeatures, String> dao = OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class).getDao(ApplicationFeatures.class);
        dao.update(features);
    }

    private static boolean portBusy() {
        try (Socket ignored = new Socket("127.0.0.1", Backend.PORT)) {
            return true;
        } catch (IOException free) {
            return false;
        }
    }

    /** Retrofit and the Firebase stand-in answer on the main looper: run it until the condition holds. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    static boolean menuShows(Activity activity, int id) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(id).isVisible();
    }

    /** Picks a menu action and starts the screen it opens, with the starting one paused behind it. */
    static <T extends Activity> ActivityController<T> open(ActivityController<?> from, int menuId, Class<T> type) {
        shadowOf(from.get()).clickMenuItem(menuId);
        Intent next = shadowOf(from.get()).getNextStartedActivity();
        from.pause();
        return Robolectric.buildActivity(type, next).setup();
    }

    /** A Firebase account (left signed in) with its attendee stored under its token; returns the attendee JSON. */
    static String account(String email, String password, String firstName, String lastName) throws Exception {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, password);
        await(() -> FirebaseAuth.getInstance().getCurrentUser() != null);
        return attendee(FirebaseAuth.getInstance().getCurrentUser().getUid(), email, firstName, lastName, false);
    }

    static String attendee(String token, String email, String firstName, String lastName, boolean isPrivate) throws IOException {
        return http("POST", "mobile/attendee?firebaseToken=" + token, "{\"email\":\"" + email + "\",\"firstName\":\"" + firstName
                + "\",\"lastName\":\"" + lastName + "\",\"isPrivate\":" + isPrivate + "}");
    }

    /** Asks the backend directly; returns "code body". */
    static String http(String method, String path, String json) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + Backend.PORT + "/" + path).openConnection();
        c.setRequestMethod(method);
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        }
        int code = c.getResponseCode();
        InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
        return code + " " + (in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8));
    }
}
