/*
 * Drives the beacon path from a simulated scan to the programme screen. Dev mode moves the app's
 * clock into the festival, and HomeActivity is started. The test then feeds AltBeacon's callback a
 * region entry, followed by a ranging result with one close beacon. The app must store an unlock
 * flag for the current day in shared preferences, post notification 400, and show the start time
 * of a show on that day in the main programme. The ranged region is read only after entry is
 * reported, so the test relies on the app starting ranging in response to that entry.
 */
package com.codetroopers.festrooperAndroid.service.beacon;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.core.Application;
import com.codetroopers.festrooperAndroid.ui.activity.HomeActivity;
import com.codetroopers.festrooperAndroid.ui.activity.devMode.DevModeActivity;
import com.codetroopers.festrooperAndroid.ui.components.ScheduleItem;
import com.google.android.material.navigation.NavigationView;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.Region;
import org.altbeacon.beacon.distance.ModelSpecificDistanceCalculator;
import org.altbeacon.beacon.service.Callback;
import org.altbeacon.beacon.service.MonitoringData;
import org.altbeacon.beacon.service.RangingData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** During the festival, a task beacon seen near unlocks the day's programme hours. */
@RunWith(RobolectricTestRunner.class)
public class BeaconUnlockTest {

    @Test
    public void nearTaskBeaconUnlocksTodaysHoursAndNotifies() {
        Application app = Application.getInstance();
        // A phone with Bluetooth LE whose user allowed location.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Dev mode: now is the day after the start (2027-07-03 14:00).
        Robolectric.buildActivity(DevModeActivity.class).setup().get().findViewById(R.id.dev_mode_btn_during).performClick();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();

        // The scan job (the host's radio) sets the distance model, then reports the region and the beacon.
        Beacon.setDistanceCalculator(new ModelSpecificDistanceCalculator(app, null));
        BeaconManager beaconManager = BeaconManager.getInstanceForApplication(app);
        Callback callback = new Callback(app.getPackageName());
        // MonitoringData(true, region) reports entry into the first monitored region;
        // iterator().next() needs at least one region to have been registered.
        callback.call(app, "monitoringData", new MonitoringData(true, beaconManager.getMonitoredRegions().iterator().next()).toBundle());
        idle();
        Region ranged = beaconManager.getRangedRegions().iterator().next();
        // The RSSI of -65 is 6 dB weaker than the txPower of -59; the distance model set above
        // turns that into a short distance, which the test expects to count as near.
        Beacon beacon = new Beacon.Builder().setServiceUuid(0xfeaa).setBeaconTypeCode(0x00)
                .setId1("0xf7826da6bc5b71e0893e").setId2("0x000000000001").setTxPower(-59).setRssi(-65).build();
        callback.call(app, "rangingData", new RangingData(Collections.singletonList(beacon), ranged).toBundle());
        idle();

        // The key is the prefix plus the hashCode of the computed current day, so each day has its
        // own unlock flag.
        String unlockKey = "unlock_schedule_" + Application.injector().getDatabaseService().getCalculatedNowDay().hashCode();
        assertTrue(Application.injector().getSharedPreferences().getBoolean(unlockKey, false));
        // 400 is the id the app posts the unlock notification under.
        Notification unlocked = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(400);
        assertEquals(app.getString(R.string.day_scheduled_unlocked_title), unlocked.extras.getString(Notification.EXTRA_TITLE));

        // The main programme opens on today, where the 18:00 show now has its hours.
        DrawerLayout drawer = home.findViewById(R.id.drawer);
        drawer.openDrawer(GravityCompat.START, false);
        ((NavigationView) home.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction("program-main".hashCode(), 0);
        drawer.closeDrawer(GravityCompat.START, false);
        idle();
        View row = row(home.findViewById(R.id.main_fragment), "Trio Basalte");
        // The time layout must now be visible, and the start time is formatted in 12-hour form, as
        // "6:00 PM".
        assertEquals(View.VISIBLE, row.findViewById(R.id.schedule_item_time_layout).getVisibility());
        assertEquals("6:00 PM", ((TextView) row.findViewById(R.id.start_time)).getText().toString());
    }

    /** The programme row showing this title. */
    private static View row(View v, String title) {
        if (v instanceof ScheduleItem && title.equals(((TextView) v.findViewById(R.id.slot_title)).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = row(((ViewGroup) v).getChildAt(i), title);
            if (found != null) return found;
        }
        return null;
    }

    private static void idle() {
        // idleFor advances the looper clock by one second and runs the delayed messages that fall
        // due within it, unlike the plain idle().
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
