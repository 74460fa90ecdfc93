/*
 * ListView whose four constructors each set a transparent item selector. Its measure pass sizes
 * the list to the total height of its rows.
 */
package com.codetroopers.festrooperAndroid.ui.components.filter

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ListView

import androidx.annotation.RequiresApi

class FilterListView : ListView {

	constructor(context: Context?) : super(context) {
		setSelector(android.R.color.transparent)
	}

	constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
		setSelector(android.R.color.transparent)
	}

	constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
		setSelector(android.R.color.transparent)
	}

	@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
	constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
		setSelector(android.R.color.transparent)
	}

	/**
	 * Measures the full height of all items so the list does not collapse inside a scrolling parent.
	 */
	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec)
		val heightMode = View.MeasureSpec.getMode(heightMeasureSpec)
		var heightSize = View.MeasureSpec.getSize(heightMeasureSpec)
		// With EXACTLY, the height from super is kept. Otherwise every row is built with getView
		// and measured against the same specs. The height is the sum of the rows plus one divider
		// per row, so three 48px rows with 2px dividers give 150.
		if (heightMode != View.MeasureSpec.EXACTLY) {
			val adapter = adapter
			var listViewHeight = when {
				// A missing or empty adapter gives height 0.
				adapter == null || adapter.isEmpty -> 0
				else -> {
					(0 until adapter.count).map { adapter.getView(it, null, this) }
							.onEach {
								if (it is ViewGroup) {
									// Rows fresh from getView may lack layout params, so rows that
									// are ViewGroups get WRAP_CONTENT params before measuring.
									it.layoutParams = layoutParams()
								}
								it.measure(widthMeasureSpec, heightMeasureSpec)
							}.sumBy { it.measuredHeight } + dividerHeight * (adapter.count)
				}
			}
			// Under AT_MOST the total is capped at the parent's limit, so 150 under AT_MOST 120
			// becomes 120. Under UNSPECIFIED the full total is kept.
			if (heightMode == View.MeasureSpec.AT_MOST && listViewHeight > heightSize) {
				listViewHeight = heightSize
			}
			heightSize = listViewHeight
		} else {
			heightSize = measuredHeight
		}
		setMeasuredDimension(measuredWidth, heightSize)
	}

	private fun layoutParams() : ViewGroup.LayoutParams {
		return ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
	}
}
