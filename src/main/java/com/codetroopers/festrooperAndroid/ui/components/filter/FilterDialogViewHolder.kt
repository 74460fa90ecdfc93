/*
 * Binds a filter dialog's layout to a FilterState. Callers chain the setters to supply the entity
 * lists and a starting state, then call init, then call bind once the AlertDialog exists. The
 * given state is passed to copy on the holder's own FilterState instance, which is the object
 * every switch and checkbox listener writes into and which callers read back through filterState.
 * Each entity category is drawn by initFilterList, which builds checkbox rows from the entities
 * and stores selections through a FilterStateHolder keyed by a FilterableType. The neutral button
 * clears the state and rebuilds every list from it.
 */
package com.codetroopers.festrooperAndroid.ui.components.filter

import android.content.Context
import android.view.View
import android.widget.AdapterView
import android.widget.CheckBox
import android.widget.ListView
import android.widget.Switch
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.codetroopers.festrooperAndroid.R
import com.codetroopers.festrooperAndroid.core.Application
import com.codetroopers.festrooperAndroid.db.entities.FilterableGuestType
import com.codetroopers.festrooperAndroid.db.entities.Genre
import com.codetroopers.festrooperAndroid.db.entities.Program
import com.codetroopers.festrooperAndroid.db.entities.Scene

import kotlinx.android.extensions.LayoutContainer

class FilterDialogViewHolder(override val containerView: View?) : LayoutContainer {

	private var genreList: List<Genre>? = null
	private var programList: List<Program>? = null
	private var sceneList: List<Scene>? = null
	private var guestTypeList: List<FilterableGuestType>? = null
	/**
	 * This instance is never replaced, so listeners built from it keep writing into the same
	 * object the caller reads.
	 */
	val filterState: FilterState = FilterState()

	/**
	 * Call this before init, because init and initEntityFilters read filterState to decide what is
	 * shown as checked.
	 */
	fun setFilterState(filterState: FilterState): FilterDialogViewHolder {
		this.filterState.copy(filterState)
		return this
	}

	fun setGenreList(genreList: List<Genre>?): FilterDialogViewHolder {
		this.genreList = genreList
		return this
	}

	fun setProgramList(programList: List<Program>?): FilterDialogViewHolder {
		this.programList = programList
		return this
	}

	fun setSceneList(sceneList: List<Scene>?): FilterDialogViewHolder {
		this.sceneList = sceneList
		return this
	}

	fun setGuestTypeList(guestTypeList: List<FilterableGuestType>?): FilterDialogViewHolder {
		this.guestTypeList = guestTypeList
		return this
	}

	/**
	 * containerView must be non-null. The switch is set from the state before its listener is
	 * attached, so the initial value is not written back through the listener.
	 */
	fun init(): FilterDialogViewHolder {
		containerView!!.findViewById<Switch>(R.id.favorites_switch).isChecked = filterState.isFavorite
		containerView.findViewById<Switch>(R.id.favorites_switch).setOnCheckedChangeListener { _, isChecked -> filterState.isFavorite = isChecked }

		initEntityFilters()

		return this
	}

	/**
	 * The clear listener is attached on show because AlertDialog.getButton returns the button only
	 * after the dialog is shown. Clearing resets the switch and rebuilds all lists with fresh
	 * adapters.
	 */
	fun bind(dialog: AlertDialog) {
		dialog.setOnShowListener {
			val clearButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL)
			clearButton.setOnClickListener {
				filterState.clear()

				// favorites
				containerView!!.findViewById<Switch>(R.id.favorites_switch).isChecked = filterState.isFavorite

				// others
				initEntityFilters()
			}
		}
	}

	/**
	 * Every call creates new adapters from the current state, so checked flags held by earlier
	 * rows are discarded.
	 */
	internal fun initEntityFilters() {
		val applicationContext = Application.injector().applicationContext()

		// tags
		initFilterList(applicationContext, genreList, getFilterStateHolder(FilterableType.TAG, filterState),
				containerView!!.findViewById<FilterListView>(R.id.tag_listview), containerView.findViewById<TextView>(R.id.tag_header_tv), containerView.findViewById<View>(R.id.tag_header_divider))

		// guestType
		initFilterList(applicationContext, guestTypeList, getFilterStateHolder(FilterableType.GUEST_TYPE, filterState),
				containerView.findViewById<FilterListView>(R.id.guest_type_listview), containerView.findViewById<TextView>(R.id.guest_type_header_tv), containerView.findViewById<View>(R.id.guest_type_header_divider))

		// programs
		initFilterList(applicationContext, programList, getFilterStateHolder(FilterableType.PROGRAM, filterState),
				containerView.findViewById<FilterListView>(R.id.program_listview), containerView.findViewById<TextView>(R.id.program_header_tv), containerView.findViewById<View>(R.id.program_header_divider))

		// scenes
		initFilterList(applicationContext, sceneList, getFilterStateHolder(FilterableType.SCENE, filterState),
				containerView.findViewById<FilterListView>(R.id.scene_listview), containerView.findViewById<TextView>(R.id.scene_header_tv), containerView.findViewById<View>(R.id.scene_header_divider))
	}

	private fun <ID, F : Filterable<ID>> initFilterList(applicationContext: Context,
													   entities: List<F>?,
													   filterStateHolder: FilterStateHolder<ID>,
													   listview: ListView,
													   headerTv: TextView,
													   headerDivider: View) {
		// A null, empty or one-entity list hides the header, divider and list. For example, a
		// single Scene shows no scene section.
		if (entities == null || entities.size <= 1) {
			headerTv.visibility = View.GONE
			headerDivider.visibility = View.GONE
			listview.visibility = View.GONE
			return
		}

		// A row starts checked only if its id is in the stored list; with no stored list for the
		// type, every row is unchecked.
		val list = filterStateHolder.get()
		val itemList = entities.map {
			FilterItemDTO(list?.contains(it.id) ?: false, it.id, it.name)
		}

		val adapter = ListViewItemCheckboxBaseAdapter(applicationContext, itemList)
		adapter.notifyDataSetChanged()
		listview.adapter = adapter

		// Listener to click on any element of the list view
		listview.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
			val element = parent.adapter.getItem(position) as FilterItemDTO<ID>
			// A new FilterItemViewHolder is built only to reach the row's checkbox, so the row
			// layout must contain filter_checkbox.
			val vh = FilterItemViewHolder(view)
			onItemClicked(element, vh.filterCheckbox, filterStateHolder, !element.checked)
		}
	}

	/**
	 * The row flag must change along with the checkbox so the next click toggles back.
	 */
	private fun <ID> onItemClicked(item: FilterItemDTO<ID>,
								   checkbox: CheckBox,
								   filterStateHolder: FilterStateHolder<ID>,
								   checked: Boolean) {
		checkbox.isChecked = checked
		item.checked = checked
		// With no stored list, a new one is started. The stored list is changed in place and then
		// passed to set, so an emptied list still removes its key.
		val state = filterStateHolder.get() ?: mutableListOf()
		if (checked) {
			state.add(item.itemId)
		} else {
			state.remove(item.itemId)
		}
		filterStateHolder.set(state)
	}

	/**
	 * The cast in get is unchecked, so the ID type must match the ids stored under that
	 * FilterableType.
	 */
	private fun <ID> getFilterStateHolder(filterableType: FilterableType, filterState: FilterState): FilterStateHolder<ID> {
		return object : FilterStateHolder<ID> {
			override fun get(): MutableList<ID>? {
				return filterState.filteredElements[filterableType] as MutableList<ID>?
			}

			override fun set(state: List<ID>) {
				// For example, unchecking the last scene removes the SCENE key, and get then
				// returns null.
				if (state.isEmpty()) {
					filterState.filteredElements.remove(filterableType)
				} else {
					filterState.filteredElements[filterableType] = state
				}
			}
		}
	}

	/**
	 * get returns null when nothing is stored for the type; set replaces the stored list or
	 * removes it when empty.
	 */
	interface FilterStateHolder<T> {
		fun get(): MutableList<T>?
		fun set(state: List<T>)
	}
}
