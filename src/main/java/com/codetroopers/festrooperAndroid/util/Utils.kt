/*
 * Generic helpers that test an iterable's elements in order with a predicate, returning the first
 * match or every match.
 */
package com.codetroopers.festrooperAndroid.util

object Utils {

    fun <T> find(iterable: Iterable<T>, predicate: (T) -> Boolean): T? {
        // Returns on the first match, so later elements are never tested.
        for (element in iterable) if (predicate(element)) return element
        return null
    }

    fun <T> filter(unfiltered: Iterable<T>, predicate: (T) -> Boolean): List<T> {
        val result = ArrayList<T>()
        for (element in unfiltered) {
            if (predicate(element)) {
                result.add(element)
            }
        }
        return result
    }

}
