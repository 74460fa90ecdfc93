/*
 * Maps a notification topic to the notification_topics table through ORMLite, and Gson also reads
 * it from JSON with the "_id" key going into id. Equality and hashing use only id, name, color and
 * selectedByDefault. As a result, the local flags isSubscribed, modifiedByUser and deleted never
 * change whether two topics compare equal.
 */
package com.codetroopers.festrooperAndroid.db.entities

import com.google.gson.annotations.SerializedName
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "notification_topics")
class NotificationTopic {

    @DatabaseField(id = true)
    @SerializedName("_id")
    lateinit var id: String

    @DatabaseField
    lateinit var name: String

    @DatabaseField
    lateinit var color: String

    @DatabaseField
    var isSubscribed: Boolean = false

    @DatabaseField
    var modifiedByUser: Boolean = false

    @DatabaseField
    var deleted: Boolean = false

    /**
     * The column name comes from the constant in the companion object, so other code can name this
     * column without repeating the string.
     */
    @DatabaseField(columnName = NOTIFICATION_TOPIC_SELECTED_BY_DEFAULT_COLUMN_NAME)
    var selectedByDefault: Boolean = false


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as NotificationTopic

        if (id != other.id) return false
        if (name != other.name) return false
        if (color != other.color) return false
        if (selectedByDefault != other.selectedByDefault) return false

        return true
    }

    /**
     * Combines the same four fields that equals compares, which keeps equal topics at equal hash
     * codes. Reading a lateinit field before it is set throws
     * UninitializedPropertyAccessException.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + color.hashCode()
        result = 31 * result + selectedByDefault.hashCode()
        return result
    }

    companion object {
        const val NOTIFICATION_TOPIC_SELECTED_BY_DEFAULT_COLUMN_NAME = "selectedByDefault"
    }
}
