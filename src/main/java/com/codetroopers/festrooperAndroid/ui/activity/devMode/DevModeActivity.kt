/*
 * Shows the developer-mode layout under an up toolbar. The screen is started for result, so when
 * it closes the caller gets onActivityResult with DEV_MODE_REQUEST_CODE.
 */
package com.codetroopers.festrooperAndroid.ui.activity.devMode

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NavUtils
import androidx.fragment.app.FragmentActivity

import com.codetroopers.festrooperAndroid.R
import com.codetroopers.festrooperAndroid.util.UIUtils

class DevModeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dev_mode_activity)
        setTitle(R.string.dev_mode_title)
        UIUtils.initUpToolbar(this, findViewById<Toolbar>(R.id.toolbar))
    }

    /**
     * The up arrow returns to the parent activity declared for this one instead of just finishing.
     * Other items fall through to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                NavUtils.navigateUpFromSameTask(this)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * JvmField exposes this as a plain static field, so Java callers can read it without the
         * companion.
         */
        @JvmField val DEV_MODE_REQUEST_CODE = 100

        fun launch(activity: FragmentActivity) {
            activity.startActivityForResult(Intent(activity, DevModeActivity::class.java), DEV_MODE_REQUEST_CODE)
        }
    }
}
