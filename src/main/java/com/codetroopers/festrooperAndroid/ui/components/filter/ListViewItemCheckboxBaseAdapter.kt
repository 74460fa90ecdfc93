/*
 * Supplies ListView checkbox rows from a fixed list of filter items, keeping a holder in each row
 * view's tag so recycled rows skip lookup. Each row shows the item's checked flag and text; in
 * forced night mode the text turns white and the checkbox takes the accent tint.
 */
package com.codetroopers.festrooperAndroid.ui.components.filter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.widget.CompoundButtonCompat

import com.codetroopers.festrooperAndroid.R

class ListViewItemCheckboxBaseAdapter<ID>(private val ctx: Context, private val listViewItemDtoList: List<FilterItemDTO<ID>>) : BaseAdapter() {

    override fun getCount(): Int {
        return listViewItemDtoList.size
    }

    override fun getItem(itemIndex: Int): Any? {
        return listViewItemDtoList[itemIndex]
    }

    /**
     * The row position is the id, so ids hold only while the list keeps its order.
     */
    override fun getItemId(itemIndex: Int): Long {
        return itemIndex.toLong()
    }

    override fun getView(itemIndex: Int, convertView: View?, viewGroup: ViewGroup): View {
        val holder: FilterItemViewHolder
        var convertViewWithDefault = convertView

        if (convertViewWithDefault != null) {
            // Recycled views were tagged when inflated below, so the cast finds their holder.
            holder = convertViewWithDefault.tag as FilterItemViewHolder
        } else {
            convertViewWithDefault = android.view.View.inflate(ctx, R.layout.filter_dialog_checkbox_item, null)
            holder = FilterItemViewHolder(convertViewWithDefault!!)
            convertViewWithDefault.tag = holder
        }

        // The DTO's second component is skipped; only the checked flag and text are shown.
        val (isChecked, _, text) = listViewItemDtoList[itemIndex]
        holder.filterCheckbox.isChecked = isChecked
        holder.filterText.text = text

        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            holder.filterText.setTextColor(ContextCompat.getColor(ctx, android.R.color.white))
            CompoundButtonCompat.setButtonTintList(holder.filterCheckbox,
                    ContextCompat.getColorStateList(ctx, R.color.colorAccent))
        }
        return convertViewWithDefault
    }
}
