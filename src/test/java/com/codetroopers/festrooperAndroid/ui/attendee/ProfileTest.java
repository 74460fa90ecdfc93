/*
 * Goes through the signed-in attendee's own profile, then another attendee's. Zoe edits her first
 * name, gets the change-password toast, logs out, signs back in and deletes her account. After
 * each step the backend is checked over HTTP using her token. One Home controller is kept for the
 * whole test and resumed before each profile is opened, so it picks up the current sign-in. Bob's
 * profile, opened as the list would open it, must hide editing and offer the report.
 */
package com.codetroopers.festrooperAndroid.ui.attendee;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.codetroopers.festrooperAndroid.Backend;
import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.dto.AttendeeDTO;
import com.codetroopers.festrooperAndroid.ui.activity.HomeActivity;
import com.codetroopers.festrooperAndroid.ui.activity.attendee.ProfileEditionActivity;
import com.codetroopers.festrooperAndroid.ui.activity.attendee.ProfileViewActivity;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.codetroopers.festrooperAndroid.ui.attendee.Attendees.account;
import static com.codetroopers.festrooperAndroid.ui.attendee.Attendees.attendee;
import static com.codetroopers.festrooperAndroid.ui.attendee.Attendees.await;
import static com.codetroopers.festrooperAndroid.ui.attendee.Attendees.click;
import static com.codetroopers.festrooperAndroid.ui.attendee.Attendees.http;
import static com.codetroopers.festrooperAndroid.ui.attendee.Attendees.menuShows;
import static com.codetroopers.festrooperAndroid.ui.attendee.Attendees.open;
import static com.codetroopers.festrooperAndroid.ui.attendee.Attendees.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void ownProfileIsEditedLoggedOutAndDeletedAnotherIsReported() throws Exception {
        try (Backend ignored = Attendees.backend("", false)) {
            // The regex keeps only the captured _id from the "code body" reply. For "201
            // {\"_id\":\"x1\",...}" the result is "x1". If there is no _id, the string comes back
            // unchanged.
            String bobId = attendee("t-bob", "bob@example.org", "Bob", "Adams", false).replaceAll(".*\"_id\":\"([^\"]+)\".*", "$1");
            account("zoe@example.org", "secret1", "Zoe", "Ray");
            // The Firebase uid serves as the token in the backend's query string.
            String token = FirebaseAuth.getInstance().getCurrentUser().getUid();
            ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
            ActivityController<ProfileViewActivity> me = ownProfile(home);
            // The own profile does not offer to report itself.
            assertFalse(menuShows(me.get(), R.id.profile_view_action_report_account));

            // Edit: the edition screen posts the profile and hands it back to the profile.
            ActivityController<ProfileEditionActivity> edit = open(me, R.id.profile_view_action_edit, ProfileEditionActivity.class);
            type(edit.get(), R.id.attendee_signup_firstname_input, "Zoey");
            click(edit.get(), R.id.attendee_signup_button);
            await(edit.get()::isFinishing);
            // The edition screen's result is handed to the profile by hand, with its request
            // intent, result code and data.
            shadowOf(me.get()).receiveResult(edit.getIntent(), shadowOf(edit.get()).getResultCode(), shadowOf(edit.get()).getResultIntent());
            me.resume();
            // The profile shows the edited name from the returned result, not from a new fetch.
            assertEquals("Zoey", ((TextView) me.get().findViewById(R.id.attendee_profile_view_value_firstname)).getText().toString());
            // The backend stored the edit under Zoe's token.
            assertTrue(http("GET", "mobile/attendee/me?firebaseToken=" + token, null).contains("\"firstName\":\"Zoey\""));

            shadowOf(me.get()).clickMenuItem(R.id.profile_view_action_change_pwd);
            await(() -> me.get().getString(R.string.profile_view_action_change_pwd_toast).equals(ShadowToast.getTextOfLatestToast()));

            shadowOf(me.get()).clickMenuItem(R.id.profile_view_action_logout);
            // Logout closes the profile at once and signs out.
            assertTrue(me.get().isFinishing());
            assertNull(FirebaseAuth.getInstance().getCurrentUser());

            // Signed in again: delete, confirmed in the dialog, through DELETE me.
            FirebaseAuth.getInstance().signInWithEmailAndPassword("zoe@example.org", "secret1");
            // Resuming lets Home see the new sign-in and show its profile action again.
            home.resume();
            ActivityController<ProfileViewActivity> again = ownProfile(home);
            shadowOf(again.get()).clickMenuItem(R.id.profile_view_action_delete_account);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            await(again.get()::isFinishing);
            // After the delete, GET me answers 404 for the same token, and the user is signed out.
            assertTrue(http("GET", "mobile/attendee/me?firebaseToken=" + token, null).startsWith("404"));
            assertNull(FirebaseAuth.getInstance().getCurrentUser());

            // Another attendee's profile (as a row of the attendee list opens it) offers the report alone.
            home.resume();
            // Bob's DTO carries his real id and token; the other fields are left null.
            ProfileViewActivity.Companion.launch(home.get(), new AttendeeDTO(bobId, "t-bob", "bob@example.org", null, "Bob", "Adams", null, null, null, null, false));
            // The profile is built from the intent that launch started from Home.
            ProfileViewActivity bob = Robolectric.buildActivity(ProfileViewActivity.class, shadowOf(home.get()).getNextStartedActivity()).setup().get();
            // Another attendee's profile hides editing.
            assertFalse(menuShows(bob, R.id.profile_view_action_edit));
            shadowOf(bob).clickMenuItem(R.id.profile_view_action_report_account);
            await(() -> bob.getString(R.string.profile_view_action_report_account_toast).equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    /** Home's profile action, once the sign-in shows there, opens the own profile fetched through GET me. */
    private static ActivityController<ProfileViewActivity> ownProfile(ActivityController<HomeActivity> home) throws Exception {
        // Waits until Home shows the profile action, which only appears when someone is signed in.
        await(() -> menuShows(home.get(), R.id.attendee_profile_action));
        ActivityController<ProfileViewActivity> me = open(home, R.id.attendee_profile_action, ProfileViewActivity.class);
        TextView lastName = me.get().findViewById(R.id.attendee_profile_view_value_lastname);
        // Ray comes from the fetched attendee, so this wait covers the GET me round trip.
        await(() -> lastName.getText().toString().equals("Ray"));
        // Only the own profile offers deletion.
        assertTrue(menuShows(me.get(), R.id.profile_view_action_delete_account));
        return me;
    }
}
