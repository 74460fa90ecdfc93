/*
 * Turns the splash ad flag on in the database and checks that the launcher then starts
 * SplashAdvertisementActivity. That activity is built next, and the test checks it shows the
 * bundled drawable and, exactly when festival_splashDuration runs out, starts Home and finishes.
 */
package com.codetroopers.festrooperAndroid.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.codetroopers.festrooperAndroid.AppLauncher.App;
import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.db.core.DatabaseHelper;
import com.codetroopers.festrooperAndroid.db.entities.ApplicationFeatures;
import com.codetroopers.festrooperAndroid.ui.activity.splashAdvertisment.SplashAdvertisementActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.j256.ormlite.android.apptools.OpenHelperManager;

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

/** With the splash ad on in the data, the launcher shows the bundled ad, then Home. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {

    @Test
    public void launcherShowsTheBundledAdForTheSplashDurationThenHome() throws Exception {
        // The update has no where clause, so it sets the flag on every ApplicationFeatures row.
        OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class).getDao(ApplicationFeatures.class)
                .updateBuilder().updateColumnValue("displaySplashAdvertisement", true).update();

        Intent launch = App.launchIntent("", "");
        Activity splash = Robolectric.buildActivity(App.activityClass(launch), launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(SplashAdvertisementActivity.class.getName(), next.getComponent().getClassName());

        Activity ad = Robolectric.buildActivity(SplashAdvertisementActivity.class, next).setup().get();
        SimpleDraweeView image = ad.findViewById(R.id.splash_advertisement);
        // The trailing comma stops a longer resource id that begins with the same digits from
        // matching.
        assertTrue(String.valueOf(image.getController()).contains("uri=res:/" + R.drawable.splash_ad + ","));
        // The integer is in seconds. Idling to 100 ms short of it must start nothing, and the last
        // 100 ms must start Home. For a value of 3, that means 2,900 ms and then 3,000 ms.
        long millis = 1000L * ad.getResources().getInteger(R.integer.festival_splashDuration);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis - 100));
        assertNull(shadowOf(ad).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(HomeActivity.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ad.isFinishing());
    }
}
