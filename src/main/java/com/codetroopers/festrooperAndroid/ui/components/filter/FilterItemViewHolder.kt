/*
 * Looks up a filter row's checkbox and label once from its inflated view. The filter dialog builds
 * one per click to reach the checkbox.
 */
package com.codetroopers.festrooperAndroid.ui.components.filter

import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.codetroopers.festrooperAndroid.R

import kotlinx.android.extensions.LayoutContainer

class FilterItemViewHolder(override val containerView: View): RecyclerView.ViewHolder(containerView), LayoutContainer {
	var filterCheckbox: CheckBox = containerView.findViewById(R.id.filter_checkbox)
	var filterText: TextView = containerView.findViewById(R.id.filter_text)
}
