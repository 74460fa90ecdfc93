/*
 * Shows an attendee's profile and, when that attendee is the signed-in user, the account actions.
 * A caller starts it through one of two launch helpers, which put either a user id or a whole
 * attendee into the intent. onCreate reads the extras and sets isMe by comparing ids with the
 * authentication service. It then fills the views from the passed attendee or from a fetched copy
 * of the current user. isMe decides which menu items appear, and each item calls the
 * authentication service using the attendeeDTO field last set by initProfileView; the activity
 * closes itself when a logout event arrives on the bus while it is resumed.
 */
package com.codetroopers.festrooperAndroid.ui.activity.attendee

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.codetroopers.festrooperAndroid.R
import com.codetroopers.festrooperAndroid.core.Application
import com.codetroopers.festrooperAndroid.dto.AttendeeDTO
import com.codetroopers.festrooperAndroid.service.authentication.AuthenticationService
import com.codetroopers.festrooperAndroid.ui.events.LoggedOutEvent
import com.codetroopers.festrooperAndroid.util.Strings
import com.codetroopers.festrooperAndroid.util.UIUtils
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe
import javax.inject.Inject
import timber.log.Timber

class ProfileViewActivity : AppCompatActivity() {

    /**
     * Set only in onCreate and read by onCreateOptionsMenu; stays false when no id matches, so the
     * viewer sees only the report action.
     */
    private var isMe = false
    /**
     * The user id extra; null when the activity was started with an attendee instead.
     */
    private var firebaseUserId: String? = null
    /**
     * The profile currently on screen, replaced each time initProfileView runs, so edit and report
     * act on the latest data shown; null until a profile is loaded.
     */
    private var attendeeDTO: AttendeeDTO? = null

    /**
     * Both injected fields are filled by the injector call at the start of onCreate and must not
     * be read before it, since lateinit reads would throw.
     */
    @Inject
    internal lateinit var authenticationService: AuthenticationService

    @Inject
    internal lateinit var bus: Bus

    companion object {

        /**
         * Key for the attendee extra, used both when launching and when reading the result in
         * onActivityResult.
         */
        private const val PARAM_ATTENDEE = "attendee"

        private const val PARAM_USER_ID = "firebase_user_id"

        /**
         * Starts with only a user id; the profile is filled in only when that id is the signed-in
         * user's, through getMeAttendee below.
         */
        fun launch(context: Context, firebaseUserId: String) {
            val intent = Intent(context, ProfileViewActivity::class.java)
            intent.putExtra(PARAM_USER_ID, firebaseUserId)
            context.startActivity(intent)
        }

        /**
         * Starts with a full attendee passed as a Parcelable extra; onCreate draws it at once from
         * the intent.
         */
        fun launch(context: Context, attendeeDTO: AttendeeDTO) {
            val intent = Intent(context, ProfileViewActivity::class.java)
            intent.putExtra(PARAM_ATTENDEE, attendeeDTO)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Application.injector().inject(this)
        setContentView(R.layout.attendee_profile_view_activity)
        this.title = getString(R.string.title_detail_attendee)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        UIUtils.initUpToolbar(this, toolbar)

        // Each launch helper puts only one extra, so one of these two reads yields null.
        this.firebaseUserId = this.intent.getStringExtra(PARAM_USER_ID)
        this.attendeeDTO = this.intent.getParcelableExtra(PARAM_ATTENDEE)
        // The user id extra wins when present; the attendee extra is then not read for isMe or
        // display.
        if (this.firebaseUserId != null) {
            this.isMe = firebaseUserId == this.authenticationService.currentFirebaseUserId
        } else if (this.attendeeDTO != null) {
            // An attendee with a null id never counts as the user, even if the current id is also
            // null; for example ids "a" and "a" give true, null and null give false.
            this.isMe = this.attendeeDTO!!.firebaseUserId != null && this.attendeeDTO!!.firebaseUserId == this.authenticationService.currentFirebaseUserId
            // The passed copy is shown at once; when isMe is true it is replaced below once the
            // fetched copy arrives.
            this.attendeeDTO?.let { this.initProfileView(it) }
        }
        Timber.d("ProfileViewActivity{ firebaseUserId=%s , isMe=%s }", firebaseUserId, isMe)

        // For the user's own profile a fresh copy is fetched; the progress bar is hidden on both
        // the success and error paths so it does not stay up.
        if (this.isMe) {
            this.title = getString(R.string.title_detail_attendee_myself)
            showProgressBar(true)
            authenticationService.getMeAttendee({
                initProfileView(it)
                showProgressBar(false)
            }, { errorMsg ->
                Timber.e("Error retrieving current user : %s", errorMsg)
                showProgressBar(false)
            })
        }
    }

    internal fun showProgressBar(show: Boolean) {
        UIUtils.showProgressBar(this, show)
    }

    /**
     * Each optional field follows one pattern: when Strings.isNotEmpty holds, the value and its
     * label are shown, otherwise both are hidden with GONE so no bare label remains. The else
     * branches matter because this method can run again, after the fetch or after an edit result,
     * over views an earlier call made visible. Last and first names are always written, even when
     * empty.
     */
    private fun initProfileView(attendeeDTO: AttendeeDTO) {
        this.attendeeDTO = attendeeDTO

        findViewById<TextView>(R.id.attendee_profile_view_value_lastname).text = attendeeDTO.lastName
        findViewById<TextView>(R.id.attendee_profile_view_value_firstname).text = attendeeDTO.firstName
        if (Strings.isNotEmpty(attendeeDTO.company)) {
            findViewById<TextView>(R.id.attendee_profile_view_value_company).text = attendeeDTO.company
            findViewById<TextView>(R.id.attendee_profile_view_value_company).visibility = View.VISIBLE
            findViewById<TextView>(R.id.attendee_profile_view_label_company).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.attendee_profile_view_value_company).visibility = View.GONE
            findViewById<TextView>(R.id.attendee_profile_view_label_company).visibility = View.GONE
        }
        if (Strings.isNotEmpty(attendeeDTO.office)) {
            findViewById<TextView>(R.id.attendee_profile_view_value_office).text = attendeeDTO.office
            findViewById<TextView>(R.id.attendee_profile_view_value_office).visibility = View.VISIBLE
            findViewById<TextView>(R.id.attendee_profile_view_label_office).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.attendee_profile_view_value_office).visibility = View.GONE
            findViewById<TextView>(R.id.attendee_profile_view_label_office).visibility = View.GONE
        }
        if (Strings.isNotEmpty(attendeeDTO.description)) {
            findViewById<TextView>(R.id.attendee_profile_view_value_description).text = attendeeDTO.description
            findViewById<TextView>(R.id.attendee_profile_view_value_description).visibility = View.VISIBLE
            findViewById<TextView>(R.id.attendee_profile_view_label_description).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.attendee_profile_view_value_description).visibility = View.GONE
            findViewById<TextView>(R.id.attendee_profile_view_label_description).visibility = View.GONE
        }
        if (Strings.isNotEmpty(attendeeDTO.email)) {
            findViewById<TextView>(R.id.attendee_profile_view_value_email).text = attendeeDTO.email
            // The listener captures this attendee, so a later call rebinds it to the new data.
            findViewById<TextView>(R.id.attendee_profile_view_value_email).setOnClickListener(emailClickListener(attendeeDTO))
            findViewById<TextView>(R.id.attendee_profile_view_value_email).visibility = View.VISIBLE
            findViewById<TextView>(R.id.attendee_profile_view_label_email).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.attendee_profile_view_value_email).visibility = View.GONE
            findViewById<TextView>(R.id.attendee_profile_view_label_email).visibility = View.GONE
        }
        if (Strings.isNotEmpty(attendeeDTO.phone)) {
            findViewById<TextView>(R.id.attendee_profile_view_value_phone).text = attendeeDTO.phone
            findViewById<TextView>(R.id.attendee_profile_view_value_phone).setOnClickListener(phoneClickListener(attendeeDTO))
            findViewById<TextView>(R.id.attendee_profile_view_value_phone).visibility = View.VISIBLE
            findViewById<TextView>(R.id.attendee_profile_view_label_phone).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.attendee_profile_view_value_phone).visibility = View.GONE
            findViewById<TextView>(R.id.attendee_profile_view_label_phone).visibility = View.GONE
        }
    }

    /**
     * Reads isMe, which onCreate has already set, to pick the items; returning true makes the menu
     * display.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_profile_view, menu)
        menu?.let {
            val menuEdit = it.findItem(R.id.profile_view_action_edit)
            val menuChangePwd = it.findItem(R.id.profile_view_action_change_pwd)
            val menuLogout = it.findItem(R.id.profile_view_action_logout)
            val menuDelete = it.findItem(R.id.profile_view_action_delete_account)
            val menuReport = it.findItem(R.id.profile_view_action_report_account)
            // The user sees edit, change password, logout and delete; anyone else sees only
            // report.
            if (this.isMe) {
                menuEdit.isVisible = true
                menuChangePwd.isVisible = true
                menuLogout.isVisible = true
                menuDelete.isVisible = true
                menuReport.isVisible = false

                // Show the delete action title in red
                val s = SpannableString(menuDelete.title.toString())
                // The span covers the whole title, from 0 to its length.
                s.setSpan(ForegroundColorSpan(Color.RED), 0, s.length, 0)
                menuDelete.title = s
            } else {
                menuEdit.isVisible = false
                menuChangePwd.isVisible = false
                menuLogout.isVisible = false
                menuDelete.isVisible = false
                menuReport.isVisible = true
            }
        }

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // A null item or an unknown id falls through to super, which handles the toolbar's up
        // action.
        when (item?.itemId) {
            R.id.profile_view_action_edit -> {
                // Does nothing while no profile is loaded, but still consumes the click.
                attendeeDTO?.let {
                    ProfileEditionActivity.launch(this@ProfileViewActivity, it)
                }
                return true
            }
            R.id.profile_view_action_change_pwd -> {
                showProgressBar(true)
                // Success and failure both hide the progress bar and show a toast; only failure
                // logs the throwable.
                authenticationService.changePassword({
                    showProgressBar(false)
                    Toast.makeText(this@ProfileViewActivity, R.string.profile_view_action_change_pwd_toast, Toast.LENGTH_LONG).show()
                }, {
                    showProgressBar(false)
                    Timber.e(it)
                    Toast.makeText(this@ProfileViewActivity, R.string.profile_view_action_change_pwd_toast_error, Toast.LENGTH_LONG).show()
                })
                return true
            }
            R.id.profile_view_action_logout -> {
                showProgressBar(true)
                // The activity finishes right after the logout call, without waiting for a result.
                authenticationService.logout()
                finish()
                return true
            }
            R.id.profile_view_action_delete_account -> {
                // Only the positive button acts; the negative button just closes the dialog.
                // Deletion finishes the activity whether it succeeds or fails, logging the error
                // in the failure case.
                val dialogClickListener = DialogInterface.OnClickListener { _, which ->
                    when (which) {
                        DialogInterface.BUTTON_POSITIVE -> {
                            showProgressBar(true)
                            authenticationService.deleteAccount({ finish() }, {
                                Timber.e(it)
                                finish()
                            })
                        }
                    }
                }

                val builder = AlertDialog.Builder(this, R.style.AlertDialog)
                        .setMessage(R.string.profile_view_action_delete_account_confirm)
                        .setPositiveButton(android.R.string.yes, dialogClickListener)
                        .setNegativeButton(android.R.string.no, dialogClickListener)
                builder.show()

                return true
            }
            R.id.profile_view_action_report_account -> {
                showProgressBar(true)
                attendeeDTO?.let {
                    // Reports the attendee currently shown; the outcome is shown by toast either
                    // way.
                    authenticationService.reportAccount(it, {
                        showProgressBar(false)
                        Toast.makeText(this@ProfileViewActivity, R.string.profile_view_action_report_account_toast, Toast.LENGTH_LONG).show()
                    }, {
                        showProgressBar(false)
                        Timber.e(it)
                        Toast.makeText(this@ProfileViewActivity, R.string.profile_view_action_report_account_toast_error, Toast.LENGTH_LONG).show()
                    })
                }
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result of the profile edition, RESULT_OK and non-null data redraws the profile,
        // reading the attendee under the same key used at launch.
        if (requestCode == ProfileEditionActivity.PROFILE_EDITION_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            val attendeeDTO = data.getParcelableExtra<AttendeeDTO>(PARAM_ATTENDEE)
            attendeeDTO?.let { initProfileView(it) }
        }
    }

    override fun onResume() {
        super.onResume()
        // Registered only while resumed, so a LoggedOutEvent is received only in the foreground;
        // onPause undoes it before super to keep the pair balanced.
        this.bus.register(this)
    }

    override fun onPause() {
        this.bus.unregister(this)
        super.onPause()
    }

    @Subscribe
    fun onLoggedOutEvent(event: LoggedOutEvent) {
        finish()
    }

    /**
     * Returns a lambda used as the click listener; ACTION_DIAL opens the dialer with the number
     * filled in but does not place the call.
     */
    private fun phoneClickListener(attendeeDTO: AttendeeDTO): (View) -> Unit = {
        val callIntent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", attendeeDTO.phone, null))
        startActivity(callIntent)
    }

    /**
     * SENDTO with a mailto URI limits the chooser to email apps; the address also goes in
     * EXTRA_EMAIL, and the chooser asks for an app each time.
     */
    private fun emailClickListener(attendeeDTO: AttendeeDTO): (View) -> Unit = {
        val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", attendeeDTO.email, null))
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(attendeeDTO.email))
        startActivity(Intent.createChooser(emailIntent, getString(R.string.attendee_profile_view_action_email_intent)))
    }
}
