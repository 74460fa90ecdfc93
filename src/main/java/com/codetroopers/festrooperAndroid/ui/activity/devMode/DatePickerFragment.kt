/*
 * Wraps a DatePickerDialog in a DialogFragment. Chained setters choose the listener and either a
 * dark or a light device theme before the dialog is shown. The picker always opens on today's
 * date.
 */
package com.codetroopers.festrooperAndroid.ui.activity.devMode

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle

import androidx.fragment.app.DialogFragment

import java.util.Calendar

class DatePickerFragment : DialogFragment() {
    /**
     * Read only when onCreateDialog builds the dialog, so set it before showing.
     */
    private var darkMode: Boolean = false
    private var dateSetListener: DatePickerDialog.OnDateSetListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Use the current date as the default date in the picker
        val c = Calendar.getInstance()
        val year = c.get(Calendar.YEAR)
        val month = c.get(Calendar.MONTH)
        val day = c.get(Calendar.DAY_OF_MONTH)

        // Create a new instance of DatePickerDialog and return it
        return DatePickerDialog(activity!!, if (darkMode) AlertDialog.THEME_DEVICE_DEFAULT_DARK else AlertDialog.THEME_DEVICE_DEFAULT_LIGHT, dateSetListener, year, month, day)
    }

    /**
     * Returns this so the call can be chained with setDarkMode.
     */
    fun setOnDateSetListener(listener: DatePickerDialog.OnDateSetListener): DatePickerFragment {
        dateSetListener = listener
        return this
    }

    fun setDarkMode(darkMode: Boolean): DatePickerFragment {
        this.darkMode = darkMode
        return this
    }
}
