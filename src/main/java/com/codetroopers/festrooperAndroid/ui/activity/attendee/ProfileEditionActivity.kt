/*
 * Edits an existing attendee by hosting a SignUpFragment seeded with the attendee from the
 * launching intent, then hands the edited attendee back to the caller as an activity result.
 * launch starts the screen for result with PROFILE_EDITION_REQUEST_CODE. sendAttendeeAndFinish
 * returns the attendee with RESULT_OK under the same extra key. While resumed, the screen listens
 * on the bus and closes on logout.
 */
package com.codetroopers.festrooperAndroid.ui.activity.attendee

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.codetroopers.festrooperAndroid.R
import com.codetroopers.festrooperAndroid.core.Application
import com.codetroopers.festrooperAndroid.dto.AttendeeDTO
import com.codetroopers.festrooperAndroid.ui.events.LoggedOutEvent
import com.codetroopers.festrooperAndroid.ui.fragments.attendee.SignUpFragment
import com.codetroopers.festrooperAndroid.util.UIUtils
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe

import javax.inject.Inject

class ProfileEditionActivity : AppCompatActivity(), AttendeeSender {

    @Inject
    internal lateinit var bus: Bus

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Application.injector().inject(this)
        setContentView(R.layout.attendee_profile_edition_activity)
        setTitle(R.string.title_detail_attendee_myself)
        UIUtils.initUpToolbar(this, findViewById(R.id.toolbar))
        // If the intent carries no attendee extra, no fragment is added and the container stays
        // empty.
        val attendee = intent.getParcelableExtra<AttendeeDTO>(EXTRA_ATTENDEE_DTO)
        if (savedInstanceState == null) attendee?.let {
            supportFragmentManager.beginTransaction()
                    .add(R.id.attendee_profile_edition_fragment, SignUpFragment.newInstance(it), "SignUpFragment")
                    .commit()
        }
    }

    override fun sendAttendeeAndFinish(attendeeDTO: AttendeeDTO) {
        // Uses the same key as the incoming extra, so the attendee goes back under the name it
        // arrived with.
        val intent = Intent().apply { putExtra(EXTRA_ATTENDEE_DTO, attendeeDTO) }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onResume() {
        super.onResume()
        bus.register(this)
    }

    override fun onPause() {
        bus.unregister(this)
        super.onPause()
    }

    /**
     * Ends editing if the user logs out while this screen is in the foreground.
     */
    @Subscribe
    fun onLoggedOutEvent(event: LoggedOutEvent) {
        finish()
    }

    companion object {

        /**
         * The caller matches this in onActivityResult to pick out this screen's result.
         */
        const val PROFILE_EDITION_REQUEST_CODE = 10

        private const val EXTRA_ATTENDEE_DTO = "attendee"

        fun launch(activity: Activity, attendeeDTO: AttendeeDTO) {

            val intent = Intent(activity, ProfileEditionActivity::class.java)
            intent.putExtra(EXTRA_ATTENDEE_DTO, attendeeDTO)
            activity.startActivityForResult(intent, PROFILE_EDITION_REQUEST_CODE)
        }
    }

}
