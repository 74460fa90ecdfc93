/*
 * Lists NotificationTopic items, each row showing a name, a color swatch and a subscription
 * switch. Toggling a switch sends the topic and the new state to the injected
 * MyFirebaseMessagingService, then sets the switch to that state. Injection happens in the
 * constructor, so the service is ready before any row is bound.
 */
package com.codetroopers.festrooperAndroid.ui.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView

import com.codetroopers.festrooperAndroid.R
import com.codetroopers.festrooperAndroid.core.Application
import com.codetroopers.festrooperAndroid.db.entities.NotificationTopic
import com.codetroopers.festrooperAndroid.notification.fcm.MyFirebaseMessagingService

import javax.inject.Inject

import kotlinx.android.extensions.LayoutContainer

class NotificationTopicAdapter
    constructor(private val notificationTopics: List<NotificationTopic>) : RecyclerView.Adapter<NotificationTopicAdapter.ViewHolder>() {

    // Kotlin runs init blocks and property initializers in declaration order. The lateinit field
    // has no initializer, so this injection is not overwritten.
    init {
        Application.injector()
                .inject(this)
    }

    @Inject
    internal lateinit var myFirebaseMessagingService: MyFirebaseMessagingService

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.notification_topic_adapter, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val topic = notificationTopics[position]
        val topicSwitch = holder.containerView.findViewById<SwitchCompat>(R.id.topic_switch)
        topicSwitch.setOnCheckedChangeListener(null)
        holder.setup(topic)

        // Replaced on every bind so the listener refers to this row's topic rather than one from
        // an earlier use of the holder.
        topicSwitch.setOnCheckedChangeListener({ button, b -> handleTopicSubscription(b, holder, topic) })
    }

    private fun handleTopicSubscription(subscribe: Boolean, holder: ViewHolder, topic: NotificationTopic) {
        myFirebaseMessagingService.handleTopicSubscription(topic, subscribe)
        holder.setupSwitch(subscribe)
    }

    override fun getItemCount(): Int {
        return notificationTopics.size
    }

    class ViewHolder(override val containerView: View)
        : RecyclerView.ViewHolder(containerView), LayoutContainer {

        fun setup(topic: NotificationTopic) {
            containerView.findViewById<TextView>(R.id.topic_name).text = topic.name
            // topic.color must be a string Color.parseColor accepts, such as "#FF0000"; otherwise
            // it throws IllegalArgumentException.
            containerView.findViewById<View>(R.id.topic_color).setBackgroundColor(Color.parseColor(topic.color))
            setupSwitch(topic.isSubscribed)
        }

        fun setupSwitch(isChecked: Boolean) {
            val topicSwitch = containerView.findViewById<SwitchCompat>(R.id.topic_switch)
            topicSwitch.isChecked = isChecked
        }
    }
}
