/*
 * Wraps a TimePickerDialog in a DialogFragment. Chained setters choose the listener and either a
 * dark or a light device theme. The picker opens on the current hour and minute, and it uses a
 * 24-hour clock only when the device is set to one.
 */
package com.codetroopers.festrooperAndroid.ui.activity.devMode

import android.app.AlertDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.format.DateFormat

import androidx.fragment.app.DialogFragment

import java.util.Calendar

class TimePickerFragment : DialogFragment() {
    private var darkMode: Boolean = false
    /**
     * Stays null until setOnTimeSetListener is called; in that case the dialog is built with no
     * listener and a picked time goes nowhere.
     */
    private var timeSetListener: TimePickerDialog.OnTimeSetListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Use the current time as the default values for the picker
        val c = Calendar.getInstance()
        val hour = c.get(Calendar.HOUR_OF_DAY)
        val minute = c.get(Calendar.MINUTE)

        // Create a new instance of TimePickerDialog and return it
        return TimePickerDialog(activity, if (darkMode) AlertDialog.THEME_DEVICE_DEFAULT_DARK else AlertDialog.THEME_DEVICE_DEFAULT_LIGHT, timeSetListener, hour, minute, DateFormat.is24HourFormat(activity))
    }

    /**
     * Returns this for chaining, and must be called before the dialog is created to take effect.
     */
    fun setOnTimeSetListener(listener: TimePickerDialog.OnTimeSetListener): TimePickerFragment {
        timeSetListener = listener
        return this
    }

    fun setDarkMode(darkMode: Boolean): TimePickerFragment {
        this.darkMode = darkMode
        return this
    }
}
