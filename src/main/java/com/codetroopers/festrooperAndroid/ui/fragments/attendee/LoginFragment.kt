/*
 * Shows an attendee email-and-password login form, checks the fields as they are typed and again
 * on submit, then passes the credentials to AuthenticationService.login. A failed login comes back
 * as a LoginFailureEvent on the Otto bus, which hides the progress and shows an error label.
 * Password reset calls changePassword with a success and an error callback, and each callback ends
 * the progress and shows a toast. Injection in onCreateView must come before onViewCreated,
 * because that method registers with the bus and wires the listeners. The companion builds either
 * a plain instance or a login-wall instance that pre-fills and locks the email.
 */
package com.codetroopers.festrooperAndroid.ui.fragments.attendee

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.codetroopers.festrooperAndroid.R
import com.codetroopers.festrooperAndroid.core.Application
import com.codetroopers.festrooperAndroid.service.RoutingService
import com.codetroopers.festrooperAndroid.service.authentication.AuthenticationService
import com.codetroopers.festrooperAndroid.ui.events.LoginFailureEvent
import com.codetroopers.festrooperAndroid.util.Strings
import com.codetroopers.festrooperAndroid.util.UIUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.textfield.TextInputLayout
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe
import javax.inject.Inject
import org.jetbrains.anko.find
import timber.log.Timber

class LoginFragment : Fragment() {

    @Inject
    internal lateinit var bus: Bus

    @Inject
    internal lateinit var routingService: RoutingService

    @Inject
    internal lateinit var authenticationService: AuthenticationService

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Fills the lateinit fields before onViewCreated reads bus; reading them before this would
        // throw.
        Application.injector().inject(this)
        return inflater.inflate(R.layout.attendee_login_fragment, container, false)
    }

    override fun onDestroyView() {
        bus.unregister(this)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Otto delivers LoginFailureEvent only while registered, so register and unregister stay
        // paired in onViewCreated and onDestroyView, which keeps failures arriving while paused.
        bus.register(this)

        // Only newLoginWallInstance sets this flag. With no arguments, or with the key absent, the
        // Elvis operator yields false and the logo is hidden.
        if (arguments?.getBoolean(IS_FULL_SCREEN) ?: false) {
            UIUtils.setSimpleDraweeViewImage(context,
                    null,
                    requireView().find(R.id.attendee_login_img_logo),
                    false,
                    R.drawable.poster)
            requireView().find<SimpleDraweeView>(R.id.attendee_login_img_logo).visibility = View.VISIBLE
        } else {
            requireView().find<SimpleDraweeView>(R.id.attendee_login_img_logo).visibility = View.GONE
        }

        // Each watcher keeps its own EditText so afterTextChanged can pick a validator by view id,
        // which means validation runs on every edit.
        requireView().find<EditText>(R.id.attendee_login_email_input).addTextChangedListener(LoginTextWatcher(requireView().find<EditText>(R.id.attendee_login_email_input)))
        requireView().find<EditText>(R.id.attendee_login_password_input).addTextChangedListener(LoginTextWatcher(requireView().find<EditText>(R.id.attendee_login_password_input)))

        requireView().find<Button>(R.id.attendee_login_button).setOnClickListener { onClickLogin() }
        requireView().find<Button>(R.id.attendee_login_password_reset).setOnClickListener { onClickResetPassword() }

        // The Done key on the password keyboard goes through the same click path, so validation
        // and button disabling still apply. Any other action returns false and the default
        // handling runs.
        requireView().find<EditText>(R.id.attendee_login_password_input).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                requireView().find<Button>(R.id.attendee_login_button).performClick()
                return@setOnEditorActionListener true
            }
            false
        }

        // Only login-wall instances carry "email". The field is filled and disabled so it can't be
        // edited, and focus moves to the password.
        arguments?.getString("email")?.apply {
            requireView().find<EditText>(R.id.attendee_login_email_input).setText(this)
            requireView().find<EditText>(R.id.attendee_login_email_input).isEnabled = false
            UIUtils.requestFocus(activity, requireView().find<EditText>(R.id.attendee_login_password_input))
        }
    }

    //region clicks

    private fun onClickLogin() {

        UIUtils.hideKeyboard(activity)

        // The && short-circuits, so an invalid email skips password validation and only the email
        // error shows. Both buttons are disabled before login to block a second submit. In this
        // class they are enabled again only by onLoginFailure.
        if (validateEmail() && validatePassword()) {
            showProgressBar(true)
            authenticationService.login(
                    requireView().find<EditText>(R.id.attendee_login_email_input).text.toString(),
                    requireView().find<EditText>(R.id.attendee_login_password_input).text.toString())
        }
    }

    private fun onClickResetPassword() {

        UIUtils.hideKeyboard(activity)

        // A reset needs only the email, so the password is never checked here.
        if (!validateEmail()) {
            return
        }

        showProgressBar(true)
        authenticationService.changePassword(
                requireView().find<EditText>(R.id.attendee_login_email_input).text.toString().trim(),
                {
                    // The callback can arrive after the view is destroyed. Without this check,
                    // requireView in showProgressBar would throw.
                    if (view != null) {
                        showProgressBar(false)
                        Toast.makeText(context, R.string.profile_view_action_change_pwd_toast, Toast.LENGTH_LONG).show()
                    }
                },
                { message ->
                    Timber.e(message)
                    if (view != null) {
                        showProgressBar(false)
                        Toast.makeText(context, R.string.profile_view_action_change_pwd_toast_error, Toast.LENGTH_LONG).show()
                    }
                })
    }

    //endregion

    //region Otto events

    @Subscribe
    fun onLoginFailure(loginFailureEvent: LoginFailureEvent) {
        // The bus calls this only while the view exists, because registration is tied to the view
        // lifecycle, so requireView is used without a null check.
        showProgressBar(false)
        // If the message is empty, the label keeps its earlier text but is still made visible
        // below.
        if (Strings.isNotEmpty(loginFailureEvent.message)) {
            requireView().find<TextView>(R.id.attendee_login_error_message).text = loginFailureEvent.message
        }
        requireView().find<TextView>(R.id.attendee_login_error_message).visibility = View.VISIBLE
    }

    //endregion

    //region Validations

    private inner class LoginTextWatcher(private val view: View) : TextWatcher {

        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

        }

        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

        }

        /**
         * Dispatches by the bound view's id. Views with any other id are ignored.
         */
        override fun afterTextChanged(editable: Editable) {
            when (view.id) {
                R.id.attendee_login_email_input -> validateEmail()
                R.id.attendee_login_password_input -> validatePassword()
            }
        }
    }

    /**
     * Returns whatever UIUtils.validateEmail decides for the email layout and input. Both the
     * watcher and the click handlers use this result.
     */
    private fun validateEmail(): Boolean =
            UIUtils.validateEmail(
                    activity,
                    requireView().find<TextInputLayout>(R.id.attendee_login_email_layout),
                    requireView().find<EditText>(R.id.attendee_login_email_input))

    private fun validatePassword(): Boolean {

        var isValid = false

        // An empty password sets the mandatory-field error on the layout and pulls focus back to
        // the input. Otherwise the error is turned off and true is returned.
        if (Strings.isEmpty(requireView().find<EditText>(R.id.attendee_login_password_input).text)) {

            requireView().find<View>(R.id.attendee_login_password_layout).findViewById<TextInputLayout>(R.id.attendee_login_password_layout).error = getString(R.string.form_error_message_field_mandatory)
            UIUtils.requestFocus(activity, requireView().find<EditText>(R.id.attendee_login_password_input))
        } else {
            requireView().find<TextInputLayout>(R.id.attendee_login_password_layout).isErrorEnabled = false
            isValid = true
        }

        return isValid
    }

    //endregion

    //region Private methods for UI menagement

    private fun showProgressBar(show: Boolean) {
        // The two buttons are always set opposite to the progress state, so callers toggle both
        // with one flag.
        UIUtils.showProgressBar(this, show)
        requireView().find<Button>(R.id.attendee_login_button).isEnabled = !show
        requireView().find<Button>(R.id.attendee_login_password_reset).isEnabled = !show
    }

    //endregion

    companion object {

        const val FRAGMENT_TAG = "LoginFragment"
        private const val IS_FULL_SCREEN = "is_full_screen"

        /**
         * Carries no arguments, so the logo stays hidden and the email remains editable and empty.
         */
        fun newInstance(): LoginFragment = LoginFragment()

        /**
         * Sets the email that onViewCreated pre-fills and locks, and the full-screen flag that
         * shows the poster logo.
         */
        fun newLoginWallInstance(email: String): LoginFragment {
            val loginFragment = LoginFragment()
            val arguments = Bundle()
            arguments.putString("email", email)
            arguments.putBoolean(IS_FULL_SCREEN, true)
            loginFragment.arguments = arguments
            return loginFragment
        }
    }
}
