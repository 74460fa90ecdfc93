/*
 * Signs an attendee up through the second tab of the login screen and checks that the backend then
 * finds one "ann". It then signs out and signs in again: a wrong password shows the auth library's
 * message, the reset link shows a toast, and the right password closes the screen. Home must offer
 * the profile once it is back in front.
 */
package com.codetroopers.festrooperAndroid.ui.attendee;

import android.view.View;
import android.widget.TextView;

import com.codetroopers.festrooperAndroid.Backend;
import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.ui.activity.HomeActivity;
import com.codetroopers.festrooperAndroid.ui.activity.attendee.LoginActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.codetroopers.festrooperAndroid.ui.attendee.Attendees.await;
import static com.codetroopers.festrooperAndroid.ui.attendee.Attendees.click;
import static com.codetroopers.festrooperAndroid.ui.attendee.Attendees.http;
import static com.codetroopers.festrooperAndroid.ui.attendee.Attendees.menuShows;
import static com.codetroopers.festrooperAndroid.ui.attendee.Attendees.open;
import static com.codetroopers.festrooperAndroid.ui.attendee.Attendees.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void signUpThenSignInWithAWrongPasswordAResetAndTheRightOne() throws Exception {
        try (Backend ignored = Attendees.backend("", false)) {
            ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
            // While signed out, Home shows the sign-in action; the wait covers its asynchronous
            // check.
            await(() -> menuShows(home.get(), R.id.attendee_signin_action));

            // Sign up: a Firebase account, then the attendee posted to the backend.
            LoginActivity signUp = open(home, R.id.attendee_signin_action, LoginActivity.class).get();
            ((TabLayout) signUp.findViewById(R.id.attendee_login_tab_layout)).getTabAt(1).select();
            type(signUp, R.id.attendee_signup_email_input, "ann@example.org");
            type(signUp, R.id.attendee_signup_password_input, "secret1");
            type(signUp, R.id.attendee_signup_password_confirm_input, "secret1");
            type(signUp, R.id.attendee_signup_firstname_input, "Ann");
            type(signUp, R.id.attendee_signup_lastname_input, "Zola");
            // Sign-up creates the Firebase account first and then posts the attendee, and the
            // screen finishes when that is done.
            click(signUp, R.id.attendee_signup_button);
            await(signUp::isFinishing);
            // The search counts the posted attendee once.
            assertTrue(http("GET", "mobile/attendee?query=ann", null).contains("\"total\":1"));

            FirebaseAuth.getInstance().signOut();
            // Resuming Home makes it pick up the sign-out before the sign-in action is used again.
            home.resume();
            LoginActivity signIn = open(home, R.id.attendee_signin_action, LoginActivity.class).get();
            type(signIn, R.id.attendee_login_email_input, "ann@example.org");
            type(signIn, R.id.attendee_login_password_input, "wrong");
            click(signIn, R.id.attendee_login_button);
            TextView error = signIn.findViewById(R.id.attendee_login_error_message);
            await(() -> error.getVisibility() == View.VISIBLE);
            // The text is the auth library's own message, shown as it is.
            assertEquals("The password is invalid or the user does not have a password.", error.getText().toString());

            click(signIn, R.id.attendee_login_password_reset);
            // The reset reuses the change-password toast text.
            await(() -> signIn.getString(R.string.profile_view_action_change_pwd_toast).equals(ShadowToast.getTextOfLatestToast()));

            // The LoggedInEvent closes the login screen; Home, back in front, offers the profile.
            type(signIn, R.id.attendee_login_password_input, "secret1");
            click(signIn, R.id.attendee_login_button);
            await(signIn::isFinishing);
            // Home is only resumed by hand once the login screen has finished.
            home.resume();
            await(() -> menuShows(home.get(), R.id.attendee_profile_action));
        }
    }
}
