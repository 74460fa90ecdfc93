/*
 * Hosts sign-in and sign-up as two swipeable tabs, and a boolean extra set in launch picks the
 * starting tab. The pager and the tab strip follow each other both ways. Pager swipes move the tab
 * indicator through a page-change listener. Tab taps move the pager through a listener attached
 * only while the screen is resumed. Between onResume and onPause the screen is also registered on
 * the event bus, and it closes itself when a LoggedInEvent arrives.
 */
package com.codetroopers.festrooperAndroid.ui.activity.attendee

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter

import com.codetroopers.festrooperAndroid.R
import com.codetroopers.festrooperAndroid.core.Application
import com.codetroopers.festrooperAndroid.ui.events.LoggedInEvent
import com.codetroopers.festrooperAndroid.ui.fragments.attendee.LoginFragment
import com.codetroopers.festrooperAndroid.ui.fragments.attendee.SignUpFragment
import com.codetroopers.festrooperAndroid.util.UIUtils
import com.google.android.material.tabs.TabLayout
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe

import javax.inject.Inject

import kotlinx.android.synthetic.main.attendee_login_activity.*

class LoginActivity : AppCompatActivity() {

    // Filled by the injector at the start of onCreate, so it must not be read before that call.
    @Inject
    internal lateinit var bus: Bus

    // Created on the first resume and then reused, so onPause removes the same instance that
    // onResume added.
    private var onTabSelectedListener: TabLayout.OnTabSelectedListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Application.injector().inject(this)
        setContentView(R.layout.attendee_login_activity)

        setTitle(R.string.attendee_sign_in)
        UIUtils.initUpToolbar(this, findViewById(R.id.toolbar))

        // Defaults to false when the extra is absent, which opens the sign-in tab.
        val isSigningUp = intent.getBooleanExtra(EXTRA_INITIAL_STATE, false)

        // Tab order must match the adapter positions: 0 is sign-in, 1 is sign-up.
        attendee_login_tab_layout.addTab(attendee_login_tab_layout.newTab().setText(R.string.attendee_sign_in))
        attendee_login_tab_layout.addTab(attendee_login_tab_layout.newTab().setText(R.string.attendee_sign_up))

        // getCount fixes two pages, so getItem only ever sees position 0 or 1, and each call
        // builds a new fragment instance.
        attendee_login_view_pager.adapter = object : FragmentStatePagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment? {
                when (position) {
                    0 -> return LoginFragment.newInstance()
                    1 -> return SignUpFragment.newInstance()
                }
                return null
            }

            override fun getCount(): Int {
                return 2
            }
        }

        // Carries pager page changes to the tab strip; the tab-to-pager direction is wired in
        // onResume.
        attendee_login_view_pager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(attendee_login_tab_layout))

        // Jumps without animation; for example, launch(context, true) lands straight on page 1,
        // the sign-up tab.
        attendee_login_view_pager.setCurrentItem(if (isSigningUp) 1 else 0, false)
    }

    override fun onResume() {
        super.onResume()
        bus.register(this)

        if (onTabSelectedListener == null) {
            onTabSelectedListener = newTabSelectedListener()
        }
        onTabSelectedListener?.let { attendee_login_tab_layout.addOnTabSelectedListener(it) }
    }

    override fun onPause() {
        // Detached here and attached again on resume, so the tab strip holds one registration of
        // this listener per resumed period.
        onTabSelectedListener?.let { attendee_login_tab_layout.removeOnTabSelectedListener(it) }
        bus.unregister(this)

        super.onPause()
    }

    // The bus delivers this only while the activity is registered, between onResume and onPause.
    @Subscribe fun onLoggedIn(loggedInEvent: LoggedInEvent) {
        finish()
    }

    private fun newTabSelectedListener(): TabLayout.OnTabSelectedListener {
        return object : TabLayout.OnTabSelectedListener {
            /**
             * Moves the pager to the tapped tab; unselect and reselect need no action.
             */
            override fun onTabSelected(tab: TabLayout.Tab) {
                attendee_login_view_pager.currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        }
    }

    companion object {

        private const val EXTRA_INITIAL_STATE = "signup"

        /**
         * Pass true to open on the sign-up tab instead of sign-in.
         */
        fun launch(context: Context, signUpInitialState: Boolean) {
            val intent = Intent(context, LoginActivity::class.java)
            intent.putExtra(EXTRA_INITIAL_STATE, signUpInitialState)
            context.startActivity(intent)
        }
    }
}
