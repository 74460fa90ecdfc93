/*
 * Holds filter choices: a favorite flag, a search term and selected elements per filterable type;
 * types listed in unmodifiableFilters survive clear and are ignored by isDirty.
 */
package com.codetroopers.festrooperAndroid.ui.components.filter

import java.io.Serializable
import java.util.EnumMap

data class FilterState(
        var isFavorite: Boolean = false,
        var searchTerm: String = "",
        val filteredElements: EnumMap<FilterableType, List<*>> = EnumMap(FilterableType::class.java),
        var unmodifiableFilters: List<FilterableType>? = null) : Serializable {

    /**
     * Elements of unmodifiable types never make the state dirty, and a blank search term counts as
     * unset.
     */
    fun isDirty(): Boolean {
        return isFavorite
                || !searchTerm.isBlank()
                || filteredElements.filter {
            !(unmodifiableFilters?.contains(it.key) ?: false)
        }.isNotEmpty()
    }

    fun clear() {
        isFavorite = false
        searchTerm = ""
        // Without an unmodifiable list, the elvis branch empties every type.
        unmodifiableFilters?.let { filters ->
            filteredElements.keys.filter {
                !filters.contains(it)
            }.forEach {
                filteredElements.remove(it)
            }
        } ?: filteredElements.clear()
    }

    /**
     * Overwrites this instance in place and returns it, unlike the generated data-class copy.
     */
    fun copy(other: FilterState): FilterState {
        isFavorite = other.isFavorite
        searchTerm = other.searchTerm
        filteredElements.clear()
        filteredElements.putAll(other.filteredElements)
        unmodifiableFilters = other.unmodifiableFilters
        return this
    }
}
