/*
 * Shows one program event, loaded either by id through ProgramService or unwrapped from a parcel
 * in the launching intent. It adds an artist detail fragment for artist- or speaker-like events
 * and an event detail fragment for all others. The floating button toggles a reminder alarm
 * through AlertService and offers a snackbar to cancel it. Its icon comes from asking
 * DatabaseService whether an alert exists, which also sets the mAlertPlanned flag that the click
 * handler reads. The favorite menu item toggles and saves the event, then posts an
 * UpdateFavoriteEvent on the Otto bus; the activity is registered on that bus only between
 * onPostResume and onPause.
 */
package com.codetroopers.festrooperAndroid.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.analytics.AnalyticsService;
import com.codetroopers.festrooperAndroid.core.Application;
import com.codetroopers.festrooperAndroid.db.entities.Festival;
import com.codetroopers.festrooperAndroid.db.entities.ProgramEvent;
import com.codetroopers.festrooperAndroid.db.service.DatabaseService;
import com.codetroopers.festrooperAndroid.db.service.ProgramService;
import com.codetroopers.festrooperAndroid.service.AlertService;
import com.codetroopers.festrooperAndroid.ui.activity.core.FabActivity;
import com.codetroopers.festrooperAndroid.ui.events.UpdateFavoriteEvent;
import com.codetroopers.festrooperAndroid.ui.fragments.ArtistDetailFragment;
import com.codetroopers.festrooperAndroid.ui.fragments.ProgEventDetailFragment;
import com.codetroopers.festrooperAndroid.util.ScheduleUtil;
import com.codetroopers.festrooperAndroid.util.Strings;
import com.codetroopers.festrooperAndroid.util.UIUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.fernandocejas.arrow.optional.Optional;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.otto.Bus;

import hirondelle.date4j.DateTime;

import java.sql.SQLException;

import javax.inject.Inject;
import javax.inject.Provider;

import org.parceler.Parcels;

import timber.log.Timber;

public class ProgEventDetailActivity extends FabActivity {
    /**
     * This value is passed to AlertService when setting the alarm and is also formatted into the
     * confirmation text, so changing it changes both.
     */
    public static final int MINUTES_BETWEEN_NOTIF_AND_SHOW = 15;

    @BindView(R.id.artist_detail_activity_coordinator_layout) CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.artist_header_copyright) TextView copyrightTextView;
    @BindView(R.id.artist_header_image) SimpleDraweeView imageView;

    @Inject Bus bus;
    @Inject Provider<DateTime> nowProvider;
    @Inject ProgramService programService;
    @Inject AlertService alertService;
    @Inject DatabaseService databaseService;
    @Inject Festival festival;
    @Inject AnalyticsService mAnalyticsService;
    @Inject SharedPreferences sharedPreferences;

    /**
     * Stays null until load succeeds; load finishes the activity when no event is found, but the
     * other callbacks still guard against null.
     */
    @Nullable private ProgramEvent mProgramEvent;
    /**
     * Holds the result of the last getFabImage query, and onClickFab relies on it to choose
     * between removing and adding an alarm, so it is only as fresh as the last button refresh.
     */
    private boolean mAlertPlanned = false;

    /**
     * Sends the whole event as a Parcel under "program_event"; Optional.of rejects null, so a null
     * event fails here rather than inside the detail screen.
     */
    public static void start(@NonNull Context context, @NonNull ProgramEvent progEvent) {
        Intent intent = new Intent(context, ProgEventDetailActivity.class);
        intent.putExtra("program_event", Parcels.wrap(Optional.of(progEvent).orNull()));
        context.startActivity(intent);
    }

    /**
     * Sends only the id; load then fetches the event from ProgramService, so the screen shows what
     * the database holds when it opens.
     */
    public static void start(@NonNull Context context, @NonNull String progEventId) {
        Intent intent = new Intent(context, ProgEventDetailActivity.class);
        intent.putExtra("program_event_id", progEventId);
        context.startActivity(intent);
    }

    @Override
    protected boolean load(@Nullable Bundle savedInstanceState) {
        // Injection must come first, because programService is needed just below to resolve the
        // id.
        Application.injector().inject(this);

        // The id extra takes precedence when both extras are present; either branch may produce
        // null, which the check below handles.
        if (getIntent().hasExtra("program_event_id")) {
            mProgramEvent = programService.getProgramEvent(getIntent().getStringExtra("program_event_id"));
        } else {
            mProgramEvent = (ProgramEvent) Parcels.unwrap(getIntent().getParcelableExtra("program_event"));
        }

        // The activity finishes asynchronously and load returns false, reporting the failure to
        // its caller; nothing below may run without an event.
        if (mProgramEvent == null) {
            UIUtils.finishActivityAsync(this);
            return false;
        }

        // Add artist or event detail fragment
        final FragmentManager fragmentManager = getSupportFragmentManager();
        // Each branch looks up its fragment by tag first, so a fragment restored after a
        // configuration change is reused instead of a second one being added. The artist branch
        // passes artists.get(0), so such an event needs at least one artist or this throws.
        if (mProgramEvent.isArtistLikeEvent() || mProgramEvent.isSpeakerLikeEvent()) {
            String artistFragmentTag = "ArtistDetailTag";
            Fragment prevArtistFragment = fragmentManager.findFragmentByTag(artistFragmentTag);
            if (prevArtistFragment == null) {
                fragmentManager.beginTransaction()
                        .add(R.id.event_detail_activity_fragment,
                                ArtistDetailFragment.create(Optional.of(mProgramEvent), mProgramEvent.artists.get(0), true),
                                artistFragmentTag)
                        .commit();
            }
        } else {
            String eventFragmentTag = "EventDetailTag";
            Fragment prevEventFragment = fragmentManager.findFragmentByTag(eventFragmentTag);
            if (prevEventFragment == null) {
                fragmentManager.beginTransaction()
                        .add(R.id.event_detail_activity_fragment,
                                ProgEventDetailFragment.create(mProgramEvent),
                                eventFragmentTag)
                        .commit();
            }
        }

        UIUtils.setSimpleDraweeViewImage(getApplicationContext(), mProgramEvent.image, imageView, false);
        copyrightTextView.setText(Strings.getCopyrightString(mProgramEvent.copyright));

        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The tracked screen name is the prefix plus the event title; when there is no event, the
        // suffix passed is null.
        mAnalyticsService.trackScreenWithSuffix("PROGRAM_EVENT_", (mProgramEvent != null) ? mProgramEvent.title : null);
    }

    @Override
    protected String getActivityTitle() {
        return (mProgramEvent != null) ? mProgramEvent.title : "";
    }

    @Override
    protected void onClickFab(View v) {
        // Relies on mAlertPlanned from the last getFabImage call; that flag can only be true after
        // a query on a non-null mProgramEvent, so unsetAlarm receives an event.
        if (mAlertPlanned) {
            unsetAlarm(this, mProgramEvent);
        } else {
            setAlarm();
        }
    }

    @Override
    protected boolean fabIsVisible() {
        // The button appears only for an event that has not begun at the injected current time and
        // that ScheduleUtil does not consider soon, given the festival's showEventHourDelay.
        return mProgramEvent != null
                && !mProgramEvent.hasBegun(nowProvider.get())
                && !ScheduleUtil.isProgramSoon(mProgramEvent, festival.showEventHourDelay);
    }

    @Override
    protected Optional<Integer> getFabImage() {
        try {
            // This query has a side effect: it also updates mAlertPlanned, which onClickFab reads.
            // A stored alert selects the alarm-off icon; otherwise the plain alarm icon is used.
            mAlertPlanned = (mProgramEvent != null) && (databaseService.isAlertForProgramEventIdExist(mProgramEvent.id));
            return Optional.of(mAlertPlanned ? R.drawable.ic_alarm_off_white_24dp : R.drawable.ic_alarm_white_24dp);
        } catch (SQLException e) {
            // The query only runs when mProgramEvent is non-null, so its title is available for
            // this log line.
            Timber.e("Error on query alert on artist %s", mProgramEvent.title);
            // The exception is thrown before the assignment completes, so mAlertPlanned keeps its
            // previous value and the image is reported as absent.
            return Optional.absent();
        }
    }

    private void setAlarm() {
        // The alarm is stored before the snackbar appears, so cancelling must remove it again
        // rather than prevent it.
        alertService.setAlarmForNotification(mProgramEvent, MINUTES_BETWEEN_NOTIF_AND_SHOW);

        // react on FAB click to add / remove Event from schedule
        String text = getString(R.string.notif_set, MINUTES_BETWEEN_NOTIF_AND_SHOW);
        Snackbar snack = Snackbar.make(mCoordinatorLayout, text, Snackbar.LENGTH_LONG)
                .setAction(android.R.string.cancel,
                    v -> {
                        // The cancel action removes the alarm, and the dismiss callback below may
                        // call removeAlarmForNotification again, because an action-button
                        // dismissal passes its filter.
                        alertService.removeAlarmForNotification(mProgramEvent);
                        refreshFab();
                    }
                )
                .addCallback(new Snackbar.Callback() {
                    @Override
                    public void onDismissed(Snackbar snackbar, int event) {
                        // if snackbar has been dismissed by a swipe or its action button,
                        // cancel the notification
                        super.onDismissed(snackbar, event);
                        // Only timeout, replacement by another snackbar and programmatic dismissal
                        // keep the alarm. Any other dismissal, such as a swipe or the action
                        // button, removes it, so swiping the snackbar away counts as cancelling.
                        if ((event != Snackbar.Callback.DISMISS_EVENT_TIMEOUT)
                                && (event != Snackbar.Callback.DISMISS_EVENT_CONSECUTIVE)
                                && (event != Snackbar.Callback.DISMISS_EVENT_MANUAL)) {
                            alertService.removeAlarmForNotification(mProgramEvent);
                            refreshFab();
                        }
                    }
                });
        UIUtils.styleSnackBar(snack, this);
        snack.show();
        // The button is refreshed right after the alarm is stored, while the snackbar is still
        // showing.
        refreshFab();
    }

    /**
     * Removes the alarm immediately and, unlike setAlarm, offers no undo action in its snackbar.
     */
    private void unsetAlarm(@NonNull Context context, @NonNull ProgramEvent programEvent) {
        alertService.removeAlarmForNotification(programEvent);

        String text = context.getString(R.string.notif_unset);
        Snackbar snack = Snackbar.make(mCoordinatorLayout, text, Snackbar.LENGTH_LONG);
        UIUtils.styleSnackBar(snack, this);
        snack.show();
        refreshFab();
    }

    @Override
    protected void onPause() {
        // Unregistering here pairs with the registration in onPostResume, so bus events reach this
        // activity only while it is fully resumed.
        bus.unregister(this);

        super.onPause();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        bus.register(this);
    }

    /**
     * Called when the menu_program_event_activity options are inflated.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Load the root menu_program_event_activity.
        getMenuInflater().inflate(R.menu.menu_program_event_activity, menu);

        if (mProgramEvent != null) {
            // Styles the first menu item as the favorite entry, which assumes it comes first in
            // menu_program_event_activity; with no event, the icon from the menu resource stays.
            UIUtils.setFavoriteIcon(this, menu.getItem(0),
                    mProgramEvent.isFavorite,
                    R.string.artist_detail_activity_not_favorite,
                    R.string.artist_detail_activity_favorite,
                    R.drawable.ic_star_black_24dp,
                    R.drawable.ic_star_border_black_24dp);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (R.id.program_event_activity_favorite == item.getItemId()) {
            if (mProgramEvent != null) {
                // toggle favoriting of this program event in the database.
                mProgramEvent.isFavorite = !mProgramEvent.isFavorite;
                // The toggled flag is handed to ProgramService before the icon changes and before
                // the bus event is posted, so the save is requested before listeners are notified.
                programService.updateProgramEvent(mProgramEvent);

                // update the icon
                UIUtils.setFavoriteIcon(this, item,
                        mProgramEvent.isFavorite,
                        R.string.artist_detail_activity_not_favorite,
                        R.string.artist_detail_activity_favorite,
                        R.drawable.ic_star_black_24dp,
                        R.drawable.ic_star_border_black_24dp);

                // post the update event
                bus.post(new UpdateFavoriteEvent());
            }

            // The favorite item is consumed even when no event is loaded, so it never falls
            // through to the base class.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.progevent_detail_activity;
    }
}
