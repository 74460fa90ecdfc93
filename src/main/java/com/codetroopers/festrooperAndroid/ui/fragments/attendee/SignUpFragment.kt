/*
 * Shows one attendee form that serves two modes: first-time sign-up when no AttendeeDTO arrives
 * under the "attendee" argument, and profile editing when one does. onViewCreated fills the fields
 * from that DTO, hides the credential fields in edit mode, and attaches watchers that re-run the
 * field checks as the user types. onSubmit runs the same checks in a fixed order and builds a
 * fresh DTO from the inputs. It then passes that DTO to the authentication service, which answers
 * through onAccountSubmitSuccess or onAccountSubmitFailure.
 */
package com.codetroopers.festrooperAndroid.ui.fragments.attendee

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.codetroopers.festrooperAndroid.R
import com.codetroopers.festrooperAndroid.core.Application
import com.codetroopers.festrooperAndroid.dto.AttendeeDTO
import com.codetroopers.festrooperAndroid.service.authentication.AuthenticationService
import com.codetroopers.festrooperAndroid.ui.activity.attendee.AttendeeSender
import com.codetroopers.festrooperAndroid.util.Strings
import com.codetroopers.festrooperAndroid.util.UIUtils
import com.google.android.material.textfield.TextInputLayout
import javax.inject.Inject
import timber.log.Timber

class SignUpFragment : Fragment() {

    /**
     * Filled by the injector call in onCreateView, so it must not be read before that method has
     * run.
     */
    @Inject
    internal lateinit var authenticationService: AuthenticationService

    override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: Bundle?): android.view.View? {
        // Injection runs before the layout is inflated, so the service is ready by the time the
        // submit button can be clicked.
        Application.injector().inject(this)

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.attendee_signup_fragment, container, false)
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null result means sign-up mode; the key must match the one written by
        // newInstance(attendeeDTO).
        val attendee = arguments?.getParcelable<AttendeeDTO>("attendee")
        Timber.d("attendeeDTO = %s", attendee)

        // Fill
        this.view!!.findViewById<EditText>(R.id.attendee_signup_firstname_input).setText(attendee?.firstName)
        // A missing DTO or a null property leaves the field blank, so sign-up mode starts with an
        // empty form.
        this.view!!.findViewById<EditText>(R.id.attendee_signup_lastname_input).setText(attendee?.lastName)
        this.view!!.findViewById<EditText>(R.id.attendee_signup_company_input).setText(attendee?.company)
        this.view!!.findViewById<EditText>(R.id.attendee_signup_office_input).setText(attendee?.office)
        this.view!!.findViewById<EditText>(R.id.attendee_signup_phone_input).setText(attendee?.phone)
        this.view!!.findViewById<EditText>(R.id.attendee_signup_description_input).setText(attendee?.description)
        val switchView = this.view!!.findViewById<Switch>(R.id.attendee_signup_public)
        // New sign-ups default to public; in edit mode the switch is the inverse of isPrivate, so
        // isPrivate = true shows it unchecked.
        switchView.isChecked = attendee == null || !attendee.isPrivate

        // Hack to prevent conflicts with vertical scrolling and multiline edit text
        this.view!!.findViewById<EditText>(R.id.attendee_signup_description_input).setOnTouchListener { v, event ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            val action = event.action
            // Masking strips the pointer-index bits from the action, so the comparison sees only
            // the plain action code.
            if (action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP) {
                // Allow ScrollView to intercept touch events once again.
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
            // Handle TextView's touch events.
            false
        }

        // Listener
        this.view!!.findViewById<EditText>(R.id.attendee_signup_firstname_input).addTextChangedListener(MandatoryTextWatcher(this.view!!.findViewById<EditText>(R.id.attendee_signup_firstname_input)))
        // Only the name fields are watched in both modes; the credential watchers below are added
        // only when those fields are visible.
        this.view!!.findViewById<EditText>(R.id.attendee_signup_lastname_input).addTextChangedListener(MandatoryTextWatcher(this.view!!.findViewById<EditText>(R.id.attendee_signup_lastname_input)))

        if (attendee == null) {
            // Show sign-up infos
            this.view!!.findViewById<TextView>(R.id.attendee_signup_infos).visibility = View.VISIBLE

            // The email watcher goes to validateEmail rather than the plain mandatory check.
            this.view!!.findViewById<EditText>(R.id.attendee_signup_email_input).addTextChangedListener(MandatoryTextWatcher(this.view!!.findViewById<EditText>(R.id.attendee_signup_email_input)))
            this.view!!.findViewById<EditText>(R.id.attendee_signup_password_input).addTextChangedListener(MandatoryTextWatcher(this.view!!.findViewById<EditText>(R.id.attendee_signup_password_input)))
            this.view!!.findViewById<EditText>(R.id.attendee_signup_password_confirm_input).addTextChangedListener(MandatoryTextWatcher(this.view!!.findViewById<EditText>(R.id.attendee_signup_password_confirm_input)))

        } else {
            // Hide sign-up infos and credential fields
            this.view!!.findViewById<TextView>(R.id.attendee_signup_infos).visibility = View.GONE
            this.view!!.findViewById<TextInputLayout>(R.id.attendee_signup_email_layout).visibility = View.GONE
            this.view!!.findViewById<TextInputLayout>(R.id.attendee_signup_password_layout).visibility = View.GONE
            this.view!!.findViewById<TextInputLayout>(R.id.attendee_signup_password_confirm_layout).visibility = View.GONE
            // In edit mode only the label changes; the same onSubmit path handles both modes.
            this.view!!.findViewById<Button>(R.id.attendee_signup_button).setText(R.string.attendee_sign_up_submit_edit)
        }


        this.view!!.findViewById<Button>(R.id.attendee_signup_button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The captured attendee is the original argument, so onSubmit uses the same mode
                // the form was set up for.
                onSubmit(attendee)
            }
        })
    }

    /**
     * The held view is used only for its id; each callback looks up the matching layout and input
     * again from the fragment's current view.
     */
    private inner class MandatoryTextWatcher(private val view: View) : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(editable: Editable) {
            // Return values are ignored here; only the side effects matter, meaning the error
            // shown or cleared and the focus request. An id not listed does nothing.
            when (view.id) {
                R.id.attendee_signup_firstname_input -> validateMandatory(this@SignUpFragment.view!!.findViewById<TextInputLayout>(R.id.attendee_signup_firstname_layout), this@SignUpFragment.view!!.findViewById<EditText>(R.id.attendee_signup_firstname_input))
                R.id.attendee_signup_lastname_input -> validateMandatory(this@SignUpFragment.view!!.findViewById<TextInputLayout>(R.id.attendee_signup_lastname_layout), this@SignUpFragment.view!!.findViewById<EditText>(R.id.attendee_signup_lastname_input))
                R.id.attendee_signup_email_input -> validateEmail()
                R.id.attendee_signup_password_input -> validateMandatory(this@SignUpFragment.view!!.findViewById<TextInputLayout>(R.id.attendee_signup_password_layout), this@SignUpFragment.view!!.findViewById<EditText>(R.id.attendee_signup_password_input))
                R.id.attendee_signup_password_confirm_input -> validateMandatory(this@SignUpFragment.view!!.findViewById<TextInputLayout>(R.id.attendee_signup_password_confirm_layout), this@SignUpFragment.view!!.findViewById<EditText>(R.id.attendee_signup_password_confirm_input))
            }

        }
    }

    /**
     * Credential checks run first and only in sign-up mode, then first and last name; each check
     * returns early, so only the first failure shows. Example: edit mode with an empty last name
     * skips the credentials, passes first name, fails last name, and never calls the service.
     */
    private fun onSubmit(attendeeDTO: AttendeeDTO?) {
        UIUtils.hideKeyboard(activity)

        // Validate email & password only on sign up
        if (attendeeDTO == null) {
            if (!validateEmail()) {
                return
            }

            if (!validateMandatory(this.view!!.findViewById<TextInputLayout>(R.id.attendee_signup_password_layout), this.view!!.findViewById<EditText>(R.id.attendee_signup_password_input))) {
                return
            }

            if (!validateMandatory(this.view!!.findViewById<TextInputLayout>(R.id.attendee_signup_password_confirm_layout), this.view!!.findViewById<EditText>(R.id.attendee_signup_password_confirm_input))) {
                return
            }

            if (!validatePasswordConfirmation()) {
                return
            }
        }

        if (!validateMandatory(this.view!!.findViewById<TextInputLayout>(R.id.attendee_signup_firstname_layout), this.view!!.findViewById<EditText>(R.id.attendee_signup_firstname_input))) {
            return
        }

        if (!validateMandatory(this.view!!.findViewById<TextInputLayout>(R.id.attendee_signup_lastname_layout), this.view!!.findViewById<EditText>(R.id.attendee_signup_lastname_input))) {
            return
        }

        //showProgressBar
        UIUtils.showProgressBar(this, true)
        // The button stays disabled until the failure callback re-enables it, which prevents
        // double submission while a request is in flight.
        this.view!!.findViewById<Button>(R.id.attendee_signup_button).isEnabled = false

        // Fetch text from inputs
        val newAttendee = AttendeeDTO(
                _id = attendeeDTO?._id,
                firebaseUserId = attendeeDTO?.firebaseUserId,
                email = attendeeDTO?.email ?: this.view!!.findViewById<EditText>(R.id.attendee_signup_email_input).text.toString(),
                password = this.view!!.findViewById<EditText>(R.id.attendee_signup_password_input).text.toString(),
                firstName = this.view!!.findViewById<EditText>(R.id.attendee_signup_firstname_input).text.toString(),
                lastName = this.view!!.findViewById<EditText>(R.id.attendee_signup_lastname_input).text.toString(),
                office = this.view!!.findViewById<EditText>(R.id.attendee_signup_office_input).text.toString(),
                company = this.view!!.findViewById<EditText>(R.id.attendee_signup_company_input).text.toString(),
                phone = this.view!!.findViewById<EditText>(R.id.attendee_signup_phone_input).text.toString(),
                description = this.view!!.findViewById<EditText>(R.id.attendee_signup_description_input).text.toString(),
                isPrivate = !this.view!!.findViewById<Switch>(R.id.attendee_signup_public).isChecked
        )

        // Do submit
        val submitHandler = if (newAttendee.firebaseUserId == null) {
            // The choice rests only on firebaseUserId: a new sign-up has none and creates an
            // account. An edited attendee keeps its original _id, firebaseUserId and email,
            // because the email field is hidden in that mode.
            authenticationService::createAccount
        } else {
            authenticationService::updateInChapitoBackend
        }

        // Both callbacks are bound to this fragment. The failure path skips the view updates when
        // the view no longer exists by the time the service answers.
        submitHandler(newAttendee, this::onAccountSubmitSuccess, this::onAccountSubmitFailure)

    }

    /**
     * Shared by the email watcher and onSubmit; returns whatever UIUtils decides for the email
     * layout and input.
     */
    private fun validateEmail(): Boolean {
        return UIUtils.validateEmail(activity,
                this.view!!.findViewById<TextInputLayout>(R.id.attendee_signup_email_layout),
                this.view!!.findViewById<EditText>(R.id.attendee_signup_email_input))
    }

    private fun validateMandatory(textInputLayout: TextInputLayout, editText: EditText): Boolean {
        // On failure the error is set on the layout and focus moves to the empty field. On success
        // the error is disabled, which also removes an earlier message.
        if (Strings.isEmpty(editText.text)) {
            textInputLayout.error = getString(R.string.form_error_message_field_mandatory)
            // Focus jumps to the offending field, so in onSubmit the user lands on the first field
            // that failed.
            UIUtils.requestFocus(activity, editText)
            return false
        } else {
            textInputLayout.isErrorEnabled = false
        }

        return true
    }

    private fun validatePasswordConfirmation(): Boolean {
        // The comparison is an exact, case-sensitive string match, so "abc" and "abc " count as a
        // mismatch.
        val isValid = this.view!!.findViewById<EditText>(R.id.attendee_signup_password_input).text.toString() == this.view!!.findViewById<EditText>(R.id.attendee_signup_password_confirm_input).text.toString()

        if (!isValid) {
            // A mismatch uses the shared error label rather than a field error;
            // onAccountSubmitFailure reuses that same label for service errors.
            this.view!!.findViewById<TextView>(R.id.attendee_signup_error_message).text = getString(R.string.passwords_mismatch)
            this.view!!.findViewById<TextView>(R.id.attendee_signup_error_message).visibility = View.VISIBLE
        } else {
            // Hiding on a match also clears any earlier service error shown in this label.
            this.view!!.findViewById<TextView>(R.id.attendee_signup_error_message).visibility = View.GONE
        }
        return isValid
    }

    private fun onAccountSubmitSuccess(attendeeDTO: AttendeeDTO) {
        Timber.i("%s successfully created or updated", attendeeDTO.email)

        val activity = this@SignUpFragment.activity
        // An AttendeeSender host receives the saved DTO returned by the service. Any other host is
        // simply finished, and a detached fragment (null activity) does nothing.
        if (activity is AttendeeSender) {
            // Return attendee DTO
            (this@SignUpFragment.activity as AttendeeSender).sendAttendeeAndFinish(attendeeDTO)
        } else {
            // Finish activity
            activity?.finish()
        }
    }

    private fun onAccountSubmitFailure(reason: String) {
        // The progress bar is turned off before the view check, so it is dismissed even when the
        // rest of the update is skipped.
        UIUtils.showProgressBar(this, false)
        if (this.view == null) return
        this.view!!.findViewById<Button>(R.id.attendee_signup_button).isEnabled = true

        // An empty reason keeps the label's current text but still makes it visible.
        if (Strings.isNotEmpty(reason)) {
            this.view!!.findViewById<TextView>(R.id.attendee_signup_error_message).text = reason
        }
        this.view!!.findViewById<TextView>(R.id.attendee_signup_error_message).visibility = View.VISIBLE
    }

    companion object {

        const val FRAGMENT_TAG = "SignUpFragment"

        /**
         * With no arguments the fragment opens in sign-up mode.
         */
        fun newInstance(): SignUpFragment {
            return SignUpFragment()
        }

        /**
         * Stores the DTO under "attendee", the key onViewCreated reads to enter edit mode.
         */
        fun newInstance(attendeeDTO: AttendeeDTO): SignUpFragment {
            val fragment = SignUpFragment()
            val args = Bundle()
            args.putParcelable("attendee", attendeeDTO)
            fragment.arguments = args
            return fragment
        }
    }

}
