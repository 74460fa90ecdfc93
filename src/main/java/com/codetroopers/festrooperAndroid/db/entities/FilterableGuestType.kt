/*
 * Wraps a GuestType as a Filterable item. Its id is the enum value itself, and its name is that
 * value's localized label.
 */
package com.codetroopers.festrooperAndroid.db.entities

import android.content.Context

import com.codetroopers.festrooperAndroid.ui.components.filter.Filterable

data class FilterableGuestType(override val name: String, val guestType: GuestType) : Filterable<GuestType> {
    override val id: GuestType
        get() = guestType

    companion object {
        @JvmStatic
        fun toFilterableGuestTypes(ctx: Context, guestTypes: List<GuestType>?): List<FilterableGuestType>? {
            // A null input list gives null, not an empty list. Each label comes from the type's
            // stringResource, read through the given Context.
            return guestTypes?.map { it -> FilterableGuestType(ctx.getString(it.stringResource), it) }
        }
    }
}
