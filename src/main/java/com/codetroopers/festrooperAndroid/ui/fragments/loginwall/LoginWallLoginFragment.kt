/*
 * Runs the email step of the login wall by prefilling the last used address, checking it on every
 * edit, and sending it to the authentication service when the button or the keyboard's done action
 * is used. The service answers through one of four callbacks, and each first hides the progress
 * indicator and turns the button back on. One callback shows a dialog and opens the password
 * fragment once the dialog is dismissed. Another opens that fragment directly, a third shows an
 * unauthorized dialog, and the last logs the error and shows a toast.
 */
package com.codetroopers.festrooperAndroid.ui.fragments.loginwall

import android.app.AlertDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.codetroopers.festrooperAndroid.R
import com.codetroopers.festrooperAndroid.core.Application
import com.codetroopers.festrooperAndroid.service.PreferencesService
import com.codetroopers.festrooperAndroid.service.authentication.AuthenticationService
import com.codetroopers.festrooperAndroid.ui.activity.loginwall.LoginWallActivity
import com.codetroopers.festrooperAndroid.util.UIUtils

import javax.inject.Inject

import kotlinx.android.synthetic.main.loginwall_login_fragment.*

import timber.log.Timber

class LoginWallLoginFragment : Fragment() {
    @Inject
    internal lateinit var authenticationService: AuthenticationService
    @Inject
    internal lateinit var preferencesService: PreferencesService

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection runs before inflation, so both services are set before onViewCreated reads
        // preferencesService.
        Application.injector().inject(this)
        return inflater.inflate(R.layout.loginwall_login_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        UIUtils.setSimpleDraweeViewImage(context,
                null,
                loginwall_login_img_logo,
                false,
                R.drawable.poster)
        // Prefills the field with the address stored at the last login attempt.
        val defaultEmail = preferencesService.lastLogin
        loginwall_login_email_input.setText(defaultEmail)
        loginwall_login_email_input.addTextChangedListener(LoginTextWatcher(loginwall_login_email_input))
        loginwall_login_button.setOnClickListener { onClickLogin() }
        // The done key goes through performClick, so keyboard submission uses the same validation
        // and request path as a tap.
        loginwall_login_email_input.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                loginwall_login_button.performClick()
                true
            } else {
                false
            }
        }
    }

    private fun onClickLogin() {
        UIUtils.hideKeyboard(activity)
        // An invalid address ends the method here, before the progress indicator is shown or any
        // request is sent.
        if (!validateEmail()) {
            return
        }
        showProgressBar(true)
        val email = loginwall_login_email_input.text.toString()
        // The address is stored before the result is known, so even a rejected attempt prefills
        // the field next time.
        preferencesService.setLastLogin(email)
        authenticationService.isAuthorized(email, {
            showProgressBar(false)
            // If the fragment is no longer attached, activity is null and no dialog appears; the
            // safe cast also skips hosts that are not LoginWallActivity.
            activity?.let {
                (it as? LoginWallActivity)?.let { loginWallActivity ->
                    AlertDialog.Builder(loginWallActivity, R.style.AlertDialog)
                            .setTitle(R.string.loginwall_login_accepted_title)
                            .setMessage(getString(R.string.loginwall_login_accepted_message,
                                    email))
                            .setCancelable(true)
                            .setPositiveButton(android.R.string.ok) { dialog, which -> }
                            .setOnDismissListener { loginWallActivity.redirectToPasswordFragment(email) }
                            .create()
                            .show()
                }
            }
        }, {
            showProgressBar(false)
            activity?.let {
                (it as? LoginWallActivity)?.redirectToPasswordFragment(email)
            }
        }, {
            // Unlike the other outcomes, this one leaves the user on this screen with no redirect.
            showProgressBar(false)
            activity?.let {
                AlertDialog.Builder(it, R.style.AlertDialog)
                        .setTitle(R.string.loginwall_login_unauthorized_title)
                        .setMessage(getString(R.string.loginwall_login_unauthorized_message, email))
                        .setCancelable(true)
                        .setPositiveButton(android.R.string.ok) { dialog, which -> }
                        .create()
                        .show()
            }
        }, {
            // Only this callback receives a value: the error text, which is logged before the
            // generic toast.
            error: String ->
            Timber.e(error)
            showProgressBar(false)
            context?.let { Toast.makeText(it, R.string.unexpected_error, Toast.LENGTH_LONG).show() }
        })
    }

    private fun validateEmail(): Boolean {
        return UIUtils.validateEmail(activity,
                loginwall_login_email_layout,
                loginwall_login_email_input)
    }

    /**
     * Revalidates on every edit, so the field's error state follows the text as it is typed.
     */
    private inner class LoginTextWatcher(private val view: View) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(editable: Editable) {
            // The watcher is only attached to the email input in this fragment, so this check
            // always passes here.
            if (view.id == R.id.loginwall_login_email_input) {
                validateEmail()
            }
        }

    }

    private fun showProgressBar(show: Boolean) {
        UIUtils.showProgressBar(this, show)
        // Disabling the button while a request runs blocks duplicate submissions; the safe call
        // skips it when the view lookup yields null.
        loginwall_login_button?.isEnabled = !show
    }

    companion object {
        const val FRAGMENT_TAG = "LoginWallLoginFragment"

        // Static
        fun newInstance(): LoginWallLoginFragment {
            return LoginWallLoginFragment()
        }
    }
}
