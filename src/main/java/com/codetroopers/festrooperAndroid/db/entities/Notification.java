package com.codetroopers.festrooperAndroid.db.entities;

import androidx.annotation.Nullable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.UUID;

/**
 * A received push message, kept for the notification list.
 */
@DatabaseTable(tableName = "notifications")
public class Notification {

    @DatabaseField(columnName = "id", id = true)
    public String id;

    @DatabaseField
    public String title;

    @DatabaseField
    public String message;

    /**
     * Reception time in epoch milliseconds; the list is ordered on this column.
     */
    @DatabaseField(columnName = "date")
    public long date;

    /**
     * Stored as the topic id in the column notificationTopic_id; null when the topic is unknown.
     */
    @DatabaseField(columnName = "notificationTopic_id", foreign = true)
    public NotificationTopic notificationTopic;

    public Notification() {
        // needed by ormlite
    }

    /**
     * @param id the id, or null to get a new random one
     */
    public static Notification create(@Nullable String id, String title, String message, long date) {
        Notification notification = new Notification();
        notification.id = id != null ? id : UUID.randomUUID().toString();
        notification.title = title;
        notification.message = message;
        notification.date = date;
        return notification;
    }

    @Override
    public String toString() {
        return "Notification{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", message='" + message + '\'' +
                ", date=" + date +
                ", notificationTopic=" + notificationTopic +
                '}';
    }
}
