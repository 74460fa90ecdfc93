/*
 * Follows the login wall from launch with the wall on and two emails whitelisted. A signed-out
 * launch must land on the wall. Each email then gets a dialog that matches the backend's answer:
 * refused, accepted (an account is made), or straight to the password step. The right password
 * leads to Home, and logging out from the profile sends Home back to the wall. The finally block
 * switches the wall flag off again because the stored features outlive this test within the JVM.
 */
package com.codetroopers.festrooperAndroid.ui.attendee;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.codetroopers.festrooperAndroid.AppLauncher;
import com.codetroopers.festrooperAndroid.Backend;
import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.ui.activity.HomeActivity;
import com.codetroopers.festrooperAndroid.ui.activity.SplashActivity;
import com.codetroopers.festrooperAndroid.ui.activity.attendee.ProfileViewActivity;
import com.codetroopers.festrooperAndroid.ui.activity.loginwall.LoginWallActivity;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.codetroopers.festrooperAndroid.ui.attendee.Attendees.account;
import static com.codetroopers.festrooperAndroid.ui.attendee.Attendees.await;
import static com.codetroopers.festrooperAndroid.ui.attendee.Attendees.click;
import static com.codetroopers.festrooperAndroid.ui.attendee.Attendees.http;
import static com.codetroopers.festrooperAndroid.ui.attendee.Attendees.open;
import static com.codetroopers.festrooperAndroid.ui.attendee.Attendees.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginWallTest {

    @Test
    public void wallRefusesAcceptsOrAsksThePasswordThenRoutesToHomeAndBack() throws Exception {
        // The whitelist is comma-separated; only boss gets an account before launch.
        try (Backend ignored = Attendees.backend("vip@example.org,boss@example.org", true)) {
            // account leaves the new user signed in, so the next line signs out to start at the
            // wall.
            account("boss@example.org", "secret1", "Boss", "Hogg");
            FirebaseAuth.getInstance().signOut();
            Intent launch = AppLauncher.App.launchIntent("", "");
            // The activity reached from the splash must be the wall, since the flag is on and
            // nobody is signed in.
            Activity wall = AppLauncher.App.follow(Robolectric.buildActivity(SplashActivity.class, launch).setup().get());
            assertTrue(wall instanceof LoginWallActivity);

            // 401: refused.
            assertEquals(wall.getString(R.string.loginwall_login_unauthorized_title), shadowOf(ask(wall, "nobody@example.org")).getTitle());

            // 202: an account is made (Firebase, then fromWhitelist), signed out again; the dialog leads to the password step.
            AlertDialog accepted = ask(wall, "vip@example.org");
            // After acceptance, the same email now gets 302 from the backend, which shows the
            // account now exists.
            assertEquals(wall.getString(R.string.loginwall_login_accepted_title), shadowOf(accepted).getTitle());
            assertTrue(http("POST", "mobile/attendee/isAuthorized?email=vip@example.org", "").startsWith("302"));
            // Acceptance leaves nobody signed in.
            assertNull(FirebaseAuth.getInstance().getCurrentUser());
            accepted.dismiss();
            // passwordStepFor is polled because the step appears asynchronously after the dismiss.
            await(() -> passwordStepFor(wall, "vip@example.org"));
            wall.onBackPressed();
            // Back returns to the email step, so the next email can be typed.
            await(() -> wall.findViewById(R.id.loginwall_login_email_input) != null);

            // 302: straight to the password step; signing in routes on to Home.
            type(wall, R.id.loginwall_login_email_input, "boss@example.org");
            click(wall, R.id.loginwall_login_button);
            await(() -> passwordStepFor(wall, "boss@example.org"));
            type(wall, R.id.attendee_login_password_input, "secret1");
            click(wall, R.id.attendee_login_button);
            // A correct sign-in finishes the wall once it has started Home.
            await(wall::isFinishing);
            Intent next = shadowOf(wall).getNextStartedActivity();
            assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
            // Home is built from the intent the wall started, as the system would.
            ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, next).setup();

            // Logging out (through the profile) sends Home back to the wall when it shows again.
            ProfileViewActivity me = open(home, R.id.attendee_profile_action, ProfileViewActivity.class).get();
            shadowOf(me).clickMenuItem(R.id.profile_view_action_logout);
            // Home is resumed as it would be once the profile closes; that resume is where it
            // checks the sign-in and goes back to the wall.
            home.resume();
            await(home.get()::isFinishing);
            assertEquals(LoginWallActivity.class.getName(), shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Runs even when an assertion fails, so later tests do not start behind the wall.
            Attendees.features(false);
        }
    }

    /** Enters the email on the wall's first step and returns the dialog that answers. */
    private static AlertDialog ask(Activity wall, String email) throws Exception {
        // The previous dialog is kept so the wait needs a new one; otherwise the refused dialog
        // left from the first email would already satisfy it.
        Dialog before = ShadowDialog.getLatestDialog();
        type(wall, R.id.loginwall_login_email_input, email);
        click(wall, R.id.loginwall_login_button);
        await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        // The cast is to the platform AlertDialog, which the wall's answers are expected to be.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * The password step counts as shown only when its email field exists, is disabled and holds
     * this email.
     */
    private static boolean passwordStepFor(Activity wall, String email) {
        EditText input = wall.findViewById(R.id.attendee_login_email_input);
        return input != null && !input.isEnabled() && input.getText().toString().equals(email);
    }
}
