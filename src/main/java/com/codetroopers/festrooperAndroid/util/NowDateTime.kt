/*
 * Gives the current time in the festival timezone, or a date set through set until reset clears
 * it.
 */
package com.codetroopers.festrooperAndroid.util

import com.codetroopers.festrooperAndroid.db.entities.Festival
import hirondelle.date4j.DateTime

class NowDateTime {

    private var fakeDate: DateTime? = null

    val isFaked: Boolean
        get() {
            return fakeDate != null
        }

    fun reset() {
        fakeDate = null
    }

    fun get(): DateTime {
        // A set date wins; otherwise the clock is read on each call.
        return fakeDate ?: DateTime.now(Festival.FESTIVAL_TIMEZONE)
    }

    fun set(fakeDate: DateTime) {
        this.fakeDate = fakeDate
    }
}
