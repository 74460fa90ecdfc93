/*
 * Runs the login wall: on first creation it puts LoginWallLoginFragment into the
 * loginwall_fragment container, and redirectToPasswordFragment swaps in a LoginFragment built for
 * the given email, pushed onto the back stack so Back returns to the first step. The activity
 * listens on the injected Otto bus only between onResume and onPause. A LoggedInEvent passes this
 * activity's intent to RoutingService and closes the activity. FirebaseAuthNotConfiguredEvent
 * shows a long toast.
 */
package com.codetroopers.festrooperAndroid.ui.activity.loginwall

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.codetroopers.festrooperAndroid.R
import com.codetroopers.festrooperAndroid.core.Application
import com.codetroopers.festrooperAndroid.service.RoutingService
import com.codetroopers.festrooperAndroid.ui.events.FirebaseAuthNotConfiguredEvent
import com.codetroopers.festrooperAndroid.ui.events.LoggedInEvent
import com.codetroopers.festrooperAndroid.ui.fragments.attendee.LoginFragment
import com.codetroopers.festrooperAndroid.ui.fragments.loginwall.LoginWallLoginFragment
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe

import javax.inject.Inject

/**
 * Activity to display the loginwall fragment
 */
class LoginWallActivity : AppCompatActivity() {

    @Inject
    internal lateinit var bus: Bus

    @Inject
    internal lateinit var routingService: RoutingService

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // Injection must run before onResume, which uses bus.
        Application.injector().inject(this)

        setContentView(R.layout.loginwall_activity)

        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a second copy in the container.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.loginwall_fragment, LoginWallLoginFragment.newInstance(), "LoginWallLoginFragment")
                    .commit()
        }
    }

    override fun onResume() {
        super.onResume()
        bus.register(this)
    }

    override fun onPause() {
        super.onPause()
        bus.unregister(this)
    }

    fun redirectToPasswordFragment(email: String) {
        supportFragmentManager.beginTransaction()
                .replace(R.id.loginwall_fragment, LoginFragment.newLoginWallInstance(email), "LoginFragment")
                .addToBackStack(null)
                .commit()
    }

    @Subscribe
    fun onLoggedIn(loggedInEvent: LoggedInEvent) {
        // The intent here is the one built by launch, so routing gets the source intent's data and
        // action.
        routingService.initialRedirect(intent, this)
        // Finishing after the redirect removes the login wall from the task, so Back does not
        // return to it.
        finish()
    }

    @Subscribe
    fun onFirebaseAuthNotConfigured(event: FirebaseAuthNotConfiguredEvent) {
        Toast.makeText(this, R.string.firebase_auth_not_configured, Toast.LENGTH_LONG).show()
    }

    companion object {
        /**
         * Only data and action are copied from intentSource; its extras and flags are not carried
         * over.
         */
        fun launch(context: Context, intentSource: Intent) {
            Intent(context, LoginWallActivity::class.java).also {
                it.data = intentSource.data
                it.action = intentSource.action
                context.startActivity(it)
            }
        }
    }
}
