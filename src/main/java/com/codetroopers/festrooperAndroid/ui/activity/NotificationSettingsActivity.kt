/*
 * Settings screen for push notifications, with a master switch whose state lives in the
 * preferences service and a list of notification topics that are not deleted. onCreate restores
 * the switch from preferences, attaches the listener, and then applies the current state once by
 * hand. From then on every toggle goes through handleEnableNotifSwitch, which restyles the screen
 * and writes the choice back to preferences.
 */
package com.codetroopers.festrooperAndroid.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.codetroopers.festrooperAndroid.R
import com.codetroopers.festrooperAndroid.core.Application
import com.codetroopers.festrooperAndroid.db.service.NotificationService
import com.codetroopers.festrooperAndroid.service.PreferencesService
import com.codetroopers.festrooperAndroid.ui.adapters.NotificationTopicAdapter
import com.codetroopers.festrooperAndroid.util.UIUtils
import com.codetroopers.festrooperAndroid.util.recyclerview.DividerItemDecorator
import javax.inject.Inject
import android.widget.LinearLayout
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration

class NotificationSettingsActivity : AppCompatActivity() {

    @Inject
    internal lateinit var mPreferencesService : PreferencesService
    @Inject
    internal lateinit var notificationService : NotificationService

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        Application.injector().inject(this)
        setContentView(R.layout.notification_settings_activity)

        setTitle(R.string.notification_settings)

        // Set before the listener is attached, so restoring the saved state triggers no callback.
        findViewById<SwitchCompat>(R.id.notification_settings_enable_notif_switch).isChecked = (
            mPreferencesService.isAllowPushNotifEnabled
        )

        findViewById<SwitchCompat>(R.id.notification_settings_enable_notif_switch)
                .setOnCheckedChangeListener { _, isChecked -> handleEnableNotifSwitch(isChecked) }

        // Needed because the restore above fired no callback. This colors the block and shows or
        // hides the list for the saved state, and also writes that same value back to preferences.
        handleEnableNotifSwitch(findViewById<SwitchCompat>(R.id.notification_settings_enable_notif_switch).isChecked)

        initRecyclerView()
        UIUtils.initUpToolbar(this, findViewById<Toolbar>(R.id.notification_settings_toolbar))
    }

    private fun initRecyclerView(){
        val notificationTopicsList = notificationService.getNotDeletedNotificationTopics()
        // With no topics, the list gets no layout manager or adapter and stays empty.
        if(!notificationTopicsList.isEmpty()){
            findViewById<RecyclerView>(R.id.notification_settings_topic_list).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            findViewById<RecyclerView>(R.id.notification_settings_topic_list).addItemDecoration(DividerItemDecorator(this, DividerItemDecoration.VERTICAL))

            val adapter = NotificationTopicAdapter(notificationTopicsList)
            findViewById<RecyclerView>(R.id.notification_settings_topic_list).adapter = adapter
        }
    }

    /**
     * Enabled colors the block with the accent color and shows the topics. Disabled grays the
     * block and removes the list from layout with GONE.
     */
    private fun handleEnableNotifSwitch(isEnabled : Boolean){
        if (isEnabled) {
            findViewById<LinearLayout>(R.id.notification_settings_enable_block).setBackgroundColor(ContextCompat.getColor(this, R.color.colorAccent))
            findViewById<RecyclerView>(R.id.notification_settings_topic_list).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.notification_settings_enable_block).setBackgroundColor(ContextCompat.getColor(this, R.color.gray_500))
            findViewById<RecyclerView>(R.id.notification_settings_topic_list).visibility = View.GONE
        }
        // Stores each change at once, so the saved value follows the switch.
        mPreferencesService.setAllowPushNotif(isEnabled)
    }

    companion object {
        /**
         * Starts the screen with a plain intent that carries no extras.
         */
        fun launch(context: Context) {
            context.startActivity(Intent(context, NotificationSettingsActivity::class.java))
        }
    }

}
