package com.codetroopers.festrooperAndroid;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.codetroopers.festrooperAndroid.service.player.MusicService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Not a test: starts the app under Robolectric, its host here. Surefire's default includes skip it:
 *   mvn -q test -Dtest=AppLauncher [-Dlaunch=<activity class>] [-Duri=festrooper://map]
 * It starts the launcher activity (or the one named, with the optional data URI as a VIEW intent),
 * runs the main looper, follows each activity that the screen starts by itself, prints the view
 * tree of the screen it lands on and writes target/launch/<Activity>.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Intent intent = App.launchIntent(System.getProperty("launch", ""), System.getProperty("uri", ""));
        App.bindServices();
        Activity activity = App.follow(Robolectric.buildActivity(App.activityClass(intent), intent).setup().get());
        View root = activity.getWindow().getDecorView().getRootView();
        System.out.println("Landed on " + activity.getClass().getName() + " (" + root.getWidth() + "x" + root.getHeight() + ")");
        dump(root, "  ");
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File(System.getProperty("launch.dir", "target/launch"), activity.getClass().getSimpleName() + ".png");
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }

    private static void dump(View v, String indent) {
        StringBuilder b = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                b.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException ignored) {
                // generated id
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            b.append(" \"").append(((TextView) v).getText()).append('"');
        }
        if (v.getVisibility() != View.VISIBLE) b.append(" (hidden)");
        System.out.println(b);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }

    /** Starting and following screens as Android would; shared with the tests. */
    public static final class App {
        public static Intent launchIntent(String activity, String uri) {
            android.app.Application app = RuntimeEnvironment.getApplication();
            Intent intent = activity.isEmpty()
                    ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                    : new Intent().setClassName(app, activity);
            if (!uri.isEmpty()) intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(uri));
            return intent;
        }

        /** Android creates a bound service and hands its binder over; Robolectric does not: do it for MusicService. */
        public static void bindServices() {
            android.app.Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class),
                    Robolectric.setupService(MusicService.class).onBind(null));
        }

        @SuppressWarnings("unchecked")
        public static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        }

        /** Runs the main looper, then starts each activity that the current one started, up to the last. */
        public static Activity follow(Activity activity) throws ClassNotFoundException {
            for (int hop = 0; hop < 10; hop++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next == null || next.getComponent() == null) return activity;
                activity = Robolectric.buildActivity(activityClass(next), next).setup().get();
            }
            return activity;
        }
    }
}
