/*
 * Items a filter can show: an identifier of type ID and a name.
 */
package com.codetroopers.festrooperAndroid.ui.components.filter

interface Filterable<ID> {
    val id: ID
    val name: String
}
