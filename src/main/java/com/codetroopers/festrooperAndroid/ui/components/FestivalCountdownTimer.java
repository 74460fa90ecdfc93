package com.codetroopers.festrooperAndroid.ui.components;

import android.os.CountDownTimer;
import android.text.format.DateUtils;
import android.widget.TextView;

/**
 * Counts down the time left before the festival into three texts (days, hours, minutes), updated
 * every second; all three show 0 at the end.
 */
public class FestivalCountdownTimer extends CountDownTimer {

    private final TextView mDays;
    private final TextView mHours;
    private final TextView mMinutes;

    /**
     * @param millisInFuture the time left, in ms (not a date)
     */
    public FestivalCountdownTimer(long millisInFuture, TextView days, TextView hours, TextView minutes) {
        super(millisInFuture, DateUtils.SECOND_IN_MILLIS);
        mDays = days;
        mHours = hours;
        mMinutes = minutes;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mDays.setText(String.valueOf(millisUntilFinished / DateUtils.DAY_IN_MILLIS));
        mHours.setText(String.valueOf(millisUntilFinished % DateUtils.DAY_IN_MILLIS / DateUtils.HOUR_IN_MILLIS));
        mMinutes.setText(String.valueOf(millisUntilFinished % DateUtils.HOUR_IN_MILLIS / DateUtils.MINUTE_IN_MILLIS));
    }

    @Override
    public void onFinish() {
        onTick(0);
    }
}
