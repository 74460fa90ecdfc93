/*
 * Drives DevModeActivity the way the app reaches it. Home is set up,
 * DevModeActivity.Companion.launch records a start-for-result on Home, and the recorded intent
 * builds the dev-mode screen. One test checks the fake-clock buttons and the shown push token. The
 * other checks that the dark-mode switch finishes with RESULT_OK and that delivering that result
 * recreates Home. AppCompat's static delegate list and default night mode are shared across tests,
 * so the @After hook resets both.
 */
package com.codetroopers.festrooperAndroid;

import android.app.Activity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.codetroopers.festrooperAndroid.core.Application;
import com.codetroopers.festrooperAndroid.db.entities.Festival;
import com.codetroopers.festrooperAndroid.ui.activity.HomeActivity;
import com.codetroopers.festrooperAndroid.ui.activity.devMode.DevModeActivity;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import java.lang.reflect.Field;
import java.util.Collection;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static com.codetroopers.festrooperAndroid.InfoScreensTest.click;
import static com.codetroopers.festrooperAndroid.InfoScreensTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** DevModeActivity, opened from Home for request 100 as AboutFragment opens it. */
@RunWith(RobolectricTestRunner.class)
public class DevModeTest {

    private ActivityController<HomeActivity> home;
    private ShadowActivity.IntentForResult request;

    /**
     * Keeps home and request in fields so themeSwitchRecreatesHome can later feed the result back
     * to the same Home. Each idleUntil(() -> true) runs exactly one looper round for work posted
     * during setup.
     */
    private Activity devMode() {
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        idleUntil(() -> true);
        DevModeActivity.Companion.launch(home.get());
        request = shadowOf(home.get()).getNextStartedActivityForResult();
        // Pins the request code that themeSwitchRecreatesHome later answers through receiveResult.
        assertEquals(100, request.requestCode);
        Activity devMode = Robolectric.buildActivity(DevModeActivity.class, request.intent).setup().get();
        idleUntil(() -> true);
        return devMode;
    }

    /**
     * AppCompat recreates every activity it still knows of when the night mode changes, those left
     * by earlier tests too; forgotten here, only the app's own request-100 join recreates Home.
     */
    private static void forgetActivitiesOfAppCompat() throws ReflectiveOperationException {
        // The private static set is reached by name. If AppCompat renames it, getDeclaredField
        // throws NoSuchFieldException and the test fails.
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActiveDelegates");
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
    }

    @After
    public void followSystemTheme() throws Exception {
        // Forgets first, so resetting the night mode recreates no activity left from this test.
        forgetActivitiesOfAppCompat();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Test
    public void fakeNowIsUsedByTheAppAndThePushTokenIsShown() {
        Activity devMode = devMode();
        Festival festival = Application.injector().getFestival();
        click(devMode.findViewById(R.id.dev_mode_btn_during));
        // The "during" button moves the app's clock to one day after the festival start date.
        assertEquals(festival.startDate.plusDays(1), Application.injector().now());
        click(devMode.findViewById(R.id.dev_mode_btn_reset));
        // After reset, now must be within one minute of the wall clock, compared in milliseconds
        // in the festival time zone.
        long realNow = Application.injector().now().getMilliseconds(Festival.FESTIVAL_TIMEZONE);
        assertTrue(Math.abs(realNow - System.currentTimeMillis()) < 60_000);

        Task<InstanceIdResult> id = FirebaseInstanceId.getInstance().getInstanceId();
        // The instance-id task finishes asynchronously; idleUntil pumps the looper until it
        // completes, or fails after its round limit.
        idleUntil(id::isComplete);
        assertEquals(id.getResult().getToken(), ((TextView) devMode.findViewById(R.id.dev_mode_device_token)).getText().toString());
    }

    @Test
    public void themeSwitchRecreatesHome() throws Exception {
        Activity devMode = devMode();
        // Cleared again after setup so that AppCompat's own recreation on the mode change skips
        // Home and dev mode, leaving the request-100 result as the only thing that can recreate
        // Home.
        forgetActivitiesOfAppCompat();
        click(devMode.findViewById(R.id.dev_mode_btn_dark_mode));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertTrue(devMode.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(devMode).getResultCode());

        // Home is captured before the result is delivered; the loop then waits until the
        // controller hands back a different instance.
        idleUntil(() -> true);
        HomeActivity before = home.get();
        shadowOf(before).receiveResult(request.intent, Activity.RESULT_OK, null);
        idleUntil(() -> home.get() != before);
        assertNotSame(before, home.get());
    }
}
