/*
 * Holds one filter row's id, label and mutable checked flag.
 */
package com.codetroopers.festrooperAndroid.ui.components.filter

data class FilterItemDTO<out ID>(var checked: Boolean = false,
								 val itemId: ID,
								 val itemText: String)
