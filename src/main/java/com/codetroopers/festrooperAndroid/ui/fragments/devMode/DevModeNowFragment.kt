/*
 * Lets a developer override the app's current time, held by the injected NowDateTime, relative to
 * the injected festival's dates. After injection in onCreate, onViewCreated shows the festival
 * start and end. It also wires buttons that set the fake time before, during or after the
 * festival, reset it, or pick one through a date dialog followed by a time dialog. Every change
 * goes through setFakeNowDate, which updates NowDateTime, toasts the value in effect and refreshes
 * the label; onResume refreshes that label too.
 */
package com.codetroopers.festrooperAndroid.ui.fragments.devMode

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.DatePicker
import android.widget.TextView
import android.widget.TimePicker
import android.widget.Toast

import com.codetroopers.festrooperAndroid.R
import com.codetroopers.festrooperAndroid.core.Application
import com.codetroopers.festrooperAndroid.db.entities.Festival
import com.codetroopers.festrooperAndroid.db.service.DatabaseService
import com.codetroopers.festrooperAndroid.ui.activity.devMode.DatePickerFragment
import com.codetroopers.festrooperAndroid.ui.activity.devMode.TimePickerFragment
import com.codetroopers.festrooperAndroid.ui.fragments.core.BaseFragment
import com.codetroopers.festrooperAndroid.util.NowDateTime

import hirondelle.date4j.DateTime

import java.util.Locale

import javax.inject.Inject

class DevModeNowFragment : BaseFragment() {

    /**
     * Supplies the application config, read once in onViewCreated to choose the picker theme.
     */
    @Inject
    internal lateinit var databaseService: DatabaseService

    @Inject
    internal lateinit var festival: Festival

    /**
     * Read by updateNowDate and written here only through setFakeNowDate.
     */
    @Inject
    internal lateinit var nowDateTime: NowDateTime

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before onViewCreated, which reads the lateinit fields; reading them
        // earlier would throw UninitializedPropertyAccessException.
        Application.injector().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Captured once; a null config makes the dark-mode check below false, so the pickers open
        // in the non-dark style.
        val applicationConfig = databaseService.applicationConfig

        requireView().findViewById<TextView>(R.id.dev_mode_dates_infos_start).text =
                formatDateTime(festival.startDate)
        requireView().findViewById<TextView>(R.id.dev_mode_dates_infos_end).text =
                formatDateTime(festival.endDate)
        requireView().findViewById<Button>(R.id.dev_mode_btn_before).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // For a festival starting on day D, this sets day D-1. The during button uses D+1
                // and the after button the end plus one day, each keeping that date's time of day.
                setFakeNowDate(festival.startDate.minusDays(1))
            }
        })
        requireView().findViewById<Button>(R.id.dev_mode_btn_during).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                setFakeNowDate(festival.startDate.plusDays(1))
            }
        })
        requireView().findViewById<Button>(R.id.dev_mode_btn_after).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                setFakeNowDate(festival.endDate.plusDays(1))
            }
        })
        requireView().findViewById<Button>(R.id.dev_mode_btn_reset).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                setFakeNowDate(null)
            }
        })
        requireView().findViewById<Button>(R.id.dev_mode_btn_select).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showDateTimePicker(applicationConfig?.colorTheme == "dark")
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Refreshed on every resume so the label shows whatever nowDateTime returns at that
        // moment.
        updateNowDate()
    }

    private fun updateNowDate() {
        requireView().findViewById<TextView>(R.id.dev_mode_date_now).text = formatDateTime(
                nowDateTime.get()
        )
    }

    private fun setFakeNowDate(newNowDate: DateTime?) {
        if (newNowDate != null) {
            nowDateTime.set(newNowDate)
        } else {
            nowDateTime.reset()
        }
        // The value is read back after set or reset, so the toast shows the time actually in
        // effect, including the one restored by reset.
        val text = getString(R.string.dev_mode_action_now, formatDateTime(nowDateTime.get()))
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
        updateNowDate()
    }

    private fun showDateTimePicker(darkMode: Boolean) {
        DatePickerFragment()
                .setOnDateSetListener(object : DatePickerDialog.OnDateSetListener {
                    override fun onDateSet(p0: DatePicker, year: Int, month: Int, day: Int) {
                        // the picker's month is zero-based
                        val dateTimeInput = DateTime.forDateOnly(year, month + 1, day)
                        // Chaining the time dialog here means a fake time is set only after both a
                        // date and a time have been picked.
                        showTimePicker(dateTimeInput, darkMode)
                    }
                }).setDarkMode(darkMode).show(childFragmentManager, "datePickerNow")
    }

    private fun showTimePicker(dateTimeInput: DateTime, darkMode: Boolean) {
        TimePickerFragment()
                .setOnTimeSetListener(object : TimePickerDialog.OnTimeSetListener {
                    override fun onTimeSet(p0: TimePicker, hours: Int, minutes: Int) {
                        // The picked hours and minutes are added to the date-only value, so hour
                        // 14 and minute 30 give the picked day at 14:30:00.
                        setFakeNowDate(dateTimeInput.plus(0, 0, 0, hours, minutes, 0, 0, DateTime.DayOverflow.Spillover))
                    }
                }).setDarkMode(darkMode).show(childFragmentManager, "timePickerNow")
    }

    private fun formatDateTime(dateTime: DateTime): String {
        // Uses date4j format tokens; the default locale decides the language of the weekday name.
        return dateTime.format(DATE_TIME_FORMAT, Locale.getDefault())
    }

    override fun getLayout() = R.layout.dev_mode_now_fragment

    companion object {
        const val DATE_TIME_FORMAT = "YYYY-MM-DD hh:mm:ss (WWWW)"
    }
}
