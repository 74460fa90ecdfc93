/*
 * Gives Program a getId by casting it to Filterable of String and reading its id.
 */
@file:JvmName("DeepLinkActivityKt")

package com.codetroopers.festrooperAndroid.ui.activity

import com.codetroopers.festrooperAndroid.db.entities.Program
import com.codetroopers.festrooperAndroid.ui.components.filter.Filterable

internal fun Program.getId() : String {
    return (this as Filterable<String>).id
}
