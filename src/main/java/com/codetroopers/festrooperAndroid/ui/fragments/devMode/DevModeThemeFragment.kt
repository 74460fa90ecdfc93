/*
 * Switches the app-wide night mode from a developer screen, then closes the hosting activity with
 * RESULT_OK. Three buttons call setDarkTheme with false, true or null, and that value turns
 * AppCompat night mode on or off. Null falls back to the stored application config. A toast
 * confirms the chosen mode before the activity finishes.
 */
package com.codetroopers.festrooperAndroid.ui.fragments.devMode

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Toast

import androidx.appcompat.app.AppCompatDelegate

import com.codetroopers.festrooperAndroid.R
import com.codetroopers.festrooperAndroid.core.Application
import com.codetroopers.festrooperAndroid.db.service.DatabaseService
import com.codetroopers.festrooperAndroid.ui.fragments.core.BaseFragment

import javax.inject.Inject

class DevModeThemeFragment : BaseFragment() {

    @Inject
    internal lateinit var databaseService: DatabaseService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Application.injector().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Passing false leads setDarkTheme to MODE_NIGHT_YES, and passing true leads it to
        // MODE_NIGHT_NO.
        requireView().findViewById<Button>(R.id.dev_mode_btn_dark_mode).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                setDarkTheme(false)
            }
        })
        requireView().findViewById<Button>(R.id.dev_mode_btn_light_mode).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                setDarkTheme(true)
            }
        })
        requireView().findViewById<Button>(R.id.dev_mode_btn_reset_mode).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                setDarkTheme(null)
            }
        })
    }

    private fun setDarkTheme(lightMode: Boolean?) {
        // null falls back to the theme from the application config
        val darkToSet: Boolean = lightMode ?: (databaseService.applicationConfig?.colorTheme != "dark")

        if (darkToSet) {
            // setDefaultNightMode applies to the whole app, not only this screen.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            Toast.makeText(context, R.string.dev_mode_action_light_mode, Toast.LENGTH_SHORT).show()
        } else if (!darkToSet) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            Toast.makeText(context, R.string.dev_mode_action_dark_mode, Toast.LENGTH_SHORT).show()
        }

        // This runs on every path, so each of the three buttons ends by closing the activity with
        // RESULT_OK after the mode is set.
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    override fun getLayout() = R.layout.dev_mode_theme_fragment
}
