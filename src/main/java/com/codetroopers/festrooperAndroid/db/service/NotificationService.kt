/*
 * Stores and reads notifications and their topics through two ORMLite DAOs. addNotification stamps
 * a new notification with the current time and links it to a topic found by id through
 * getNotificationTopicById, which updateNotificationTopic also uses to change subscription flags.
 * Notifications are read back as a raw cursor, newest first, while topics come back as lists
 * filtered by their deleted or selectedByDefault flags. Most methods log an SQLException and
 * return nothing or an empty list, but getNotifications and getNotificationTopicById let failures
 * reach the caller.
 */
package com.codetroopers.festrooperAndroid.db.service

import android.database.Cursor

import com.codetroopers.festrooperAndroid.db.entities.Notification
import com.codetroopers.festrooperAndroid.db.entities.NotificationTopic
import com.j256.ormlite.android.AndroidDatabaseResults
import com.j256.ormlite.dao.Dao

import java.sql.SQLException
import java.util.Date

import javax.inject.Singleton

import timber.log.Timber

@Singleton
class NotificationService(
        private val notificationDao: Dao<Notification, String>,
        private val notificationTopicDao: Dao<NotificationTopic, String>
) {

    fun getNotifications(): Cursor {
        // Orders by date descending, so the newest notification is the cursor's first row; the
        // call is outside any try block.
        val cursorPlace = notificationDao.queryBuilder().orderBy("date", false).iterator()
        val databaseResults = cursorPlace.rawResults
        val androidDatabaseResults = databaseResults as AndroidDatabaseResults
        return androidDatabaseResults.rawCursor
    }

    fun deleteAllNotification() {
        try {
            // The delete builder has no where clause, so every row in the notification table is
            // removed.
            notificationDao.deleteBuilder().delete()
        } catch (e: SQLException) {
            Timber.e("Unable to delete notifications")
        }

    }

    /**
     * Adds a notification to the database, given its title and message
     *
     * @param title   title of the notification. Can be empty
     * @param message message of the notification. Can be empty
     */
    fun addNotification(title: String, message: String, topicId: String?) {
        try {
            // Date().time is the current time in milliseconds since the epoch.
            val notification = Notification.create(null, title, message,
                    Date().time)
            // A null topicId, or an id with no stored topic, leaves the notification without a
            // topic; an SQLException from the lookup jumps to the catch, so nothing is inserted.
            notification.notificationTopic = if (topicId != null) getNotificationTopicById(topicId) else null
            // Inserts only when the DAO finds no existing row with this notification's id.
            notificationDao.createIfNotExists(notification)
        } catch (e: SQLException) {
            Timber.e("Unable to insert notification : title=%s,  message=%s", title, message)
        }

    }

    /**
     * @return List of all topic that are not deleted.
     */
    fun getNotDeletedNotificationTopics(): List<NotificationTopic> {
        try {
            val queryBuilderNotifTopics = notificationTopicDao.queryBuilder().orderBy("name", true)
            // Topics flagged deleted are left out, and the rest come back sorted by name
            // ascending.
            queryBuilderNotifTopics.where().eq("deleted", false)
            return queryBuilderNotifTopics.query()
        } catch (e: SQLException) {
            Timber.e(e, "Error while retrieving notification topics")
            return ArrayList()
        }

    }

    /**
     * Get a notificationTopic with a given topic
     *
     * @param id the correct topic
     * @return the notification topic asked, or else null of no topic was found
     */
    fun getNotificationTopicById(id: String): NotificationTopic? {
        // Not wrapped in a try, so an SQLException reaches the caller; both callers in this class
        // catch it themselves.
        return notificationTopicDao.queryForId(id)
    }

    fun updateNotificationTopic(topicId: String, isSubscribed: Boolean, isUserChoice: Boolean) {
        try {
            val notificationTopic = getNotificationTopicById(topicId)
            // An unknown topicId is ignored without a log entry.
            if (notificationTopic != null) {
                notificationTopic.isSubscribed = isSubscribed
                notificationTopic.modifiedByUser = isUserChoice
                // update writes the whole row, so both flags are saved together in one statement.
                notificationTopicDao.update(notificationTopic)
                Timber.d("Topic %s updated", notificationTopic.id)
            }
        } catch (e: SQLException) {
            Timber.e("An error occurred while updating isSubscribed boolean of topic %s", topicId)
        }

    }

    /**
     * The getter runs a fresh query on each access and returns topics with selectedByDefault true
     * whatever their deleted or subscription state.
     */
    val allDefaultSubscribedTopic: List<NotificationTopic>
        get() {
            try {
                val queryBuilderNotifTopics = notificationTopicDao.queryBuilder()
                queryBuilderNotifTopics.where().eq("selectedByDefault", true)
                return queryBuilderNotifTopics.query()
            } catch (e: SQLException) {
                Timber.e(e, "Error while retrieving default subscribed notification topics")
                return emptyList()
            }

        }
}
