/*
 * Kinds of element a filter can select, used as keys of FilterState.filteredElements.
 */
package com.codetroopers.festrooperAndroid.ui.components.filter

enum class FilterableType{
    TAG, GUEST_TYPE, SCENE, PROGRAM
}
