/*
 * Builds the home screen as a two-column grid of cards whose rows are computed into in-memory
 * cursors rather than queried from a content provider. A loader runs getHomeCursor off the UI
 * thread. That method picks sections from whether the festival has started and which main events
 * fall around the current time, then merges them into one cursor that onLoadFinished hands to the
 * adapter. Each row's width comes from its card type. While resumed, the fragment listens on the
 * event bus for sign-in changes to rebuild the options menu, and it forwards resume and pause to
 * the authentication service when attendee features are enabled.
 */
package com.codetroopers.festrooperAndroid.ui.fragments;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindBool;
import butterknife.BindString;
import butterknife.BindView;

import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.analytics.AnalyticsService;
import com.codetroopers.festrooperAndroid.core.Application;
import com.codetroopers.festrooperAndroid.db.entities.ApplicationFeatures;
import com.codetroopers.festrooperAndroid.db.entities.ProgramEvent;
import com.codetroopers.festrooperAndroid.db.service.ArtistService;
import com.codetroopers.festrooperAndroid.db.service.DatabaseService;
import com.codetroopers.festrooperAndroid.db.service.ProgramService;
import com.codetroopers.festrooperAndroid.service.FestivalService;
import com.codetroopers.festrooperAndroid.service.authentication.AuthenticationService;
import com.codetroopers.festrooperAndroid.ui.adapters.HomeAdapter;
import com.codetroopers.festrooperAndroid.ui.adapters.HomeCard;
import com.codetroopers.festrooperAndroid.ui.events.LoggedInEvent;
import com.codetroopers.festrooperAndroid.ui.events.LoggedOutEvent;
import com.codetroopers.festrooperAndroid.ui.fragments.core.BaseFragment;
import com.codetroopers.festrooperAndroid.util.UIUtils;
import com.codetroopers.festrooperAndroid.util.Utils;
import com.codetroopers.festrooperAndroid.util.recyclerview.InsetDecoration;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import hirondelle.date4j.DateTime;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

public class ArtistGridFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    @BindView(R.id.artist_grid)
    RecyclerView mGrid;

    @Inject
    FestivalService festivalService;
    @Inject
    DatabaseService databaseService;
    @Inject
    ProgramService programService;
    @Inject
    ArtistService artistService;
    /**
     * Injected as a provider rather than a value, so each load calls get() and computes its
     * sections against the time of that load, not the time of injection.
     */
    @Inject
    Provider<DateTime> nowProvider;
    @Inject
    AnalyticsService mAnalyticsService;
    @Inject
    AuthenticationService authenticationService;
    @Inject
    Bus bus;

    private HomeAdapter mAdapter;

    /**
     * Read only in the pre-festival branch of getHomeCursor; once the festival has started, no
     * countdown card is added whatever this flag says.
     */
    @BindBool(R.bool.feature_showCountdown)
    boolean showCountdown;
    @BindString(R.string.live_now)
    String strLiveNow;
    @BindString(R.string.next)
    String strNext;

    @Override
    public int getLayout() {
        return R.layout.artist_grid_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateView and any load, because every service field used below is
        // still null until this injection fills it.
        Application.injector().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.setTitle(R.string.app_name);
        }

        setHasOptionsMenu(true);

        // Starts with no cursor, so the grid is empty until the first load finishes and
        // onLoadFinished swaps real data in.
        mAdapter = new HomeAdapter(activity, null);
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Card types with a rowSpan take that many of the 2 columns; any other type takes
                // the full width. For example, two consecutive rows whose card has rowSpan 1 sit
                // side by side, while a type with no HomeCard or a null rowSpan returns
                // getSpanCount(), which is 2.
                int type = mAdapter.getItemViewType(position);
                HomeCard card = HomeCard.get(type);
                Integer rowSpan = card != null ? card.rowSpan : null;
                return rowSpan != null ? rowSpan : layoutManager.getSpanCount();
            }
        });
        mGrid.setLayoutManager(layoutManager);
        if (activity != null) {
            // Skipped when there is no activity, so the grid then has no insets.
            mGrid.addItemDecoration(new InsetDecoration(activity));
        }
        mGrid.setAdapter(mAdapter);

        return v;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Prepare the loader.  Either re-connect with an existing one, or start a new one.
        LoaderManager.getInstance(this).initLoader(0, null,  this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The feature flag is read from the database on each call, here and in onPause, rather
        // than cached.
        if (isAttendeeFeature()) {
            authenticationService.onResume();
        }
        // Registering here and unregistering in onPause means the @Subscribe handlers below only
        // run while the fragment is resumed.
        bus.register(this);
        // Restarting discards the previous result and recomputes, so time-dependent cards such as
        // "live now" and "next" are refreshed every time the screen returns to the foreground.
        LoaderManager.getInstance(this).restartLoader(0, null, this);
        mAnalyticsService.trackScreen("HOME");
    }

    @Override
    public void onPause() {
        super.onPause();
        bus.unregister(this);
        if (isAttendeeFeature()) {
            authenticationService.onPause();
        }
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Simple loader to load content not from Database but computed
        return new CursorLoader(getActivity()) {
            @Override
            public Cursor loadInBackground() {
                // Replaces CursorLoader's usual content-resolver query with computed content; this
                // runs on the loader's background thread, so every service call in getHomeCursor
                // happens off the UI thread.
                return getHomeCursor();
            }
        };
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        mAdapter.swapCursor(data);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        // Drops the adapter's reference to a cursor that the loader is about to release.
        mAdapter.swapCursor(null);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_attendee, menu);
        if (getActivity() != null) {
            // The sign-in check is passed as a lambda, so it is evaluated only when called and not
            // at the time the menu is built.
            UIUtils.addAttendeeActions(menu, isAttendeeFeature(), () -> authenticationService.isSignedIn());
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Context ctx = getContext();
        if (null == ctx) {
            // With no context, the item is reported as not handled, and neither the attendee
            // actions nor the superclass see it.
            return false;
        }

        if (UIUtils.onAttendeeOptionsItemSelected(ctx, item, () -> authenticationService.getCurrentFirebaseUserId())) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @DebugLog
    @Subscribe
    public void onLoggedIn(LoggedInEvent event) {
        // Rebuilding the menu lets onCreateOptionsMenu add the attendee actions again with the new
        // sign-in state.
        invalidateOptionsMenu();
    }

    @DebugLog
    @Subscribe
    public void onLoggedOut(LoggedOutEvent event) {
        invalidateOptionsMenu();
    }

    private void invalidateOptionsMenu() {
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null) {
            fragmentActivity.invalidateOptionsMenu();
        }
    }

    /**
     * Chooses the home sections in priority order. Example: once the festival has started, one
     * event running now and two later today give [live-now header, now events, next header, next
     * events]. If no main events fall today, it falls back to upcoming main events from now; if
     * there are none, it shows all guests, or all main events when no artists exist.
     */
    private Cursor getHomeCursor() {
        Timber.d("Home cards loading...");
        final DateTime now = nowProvider.get();

        List<Cursor> cursors = new ArrayList<>();
        if (festivalService.isStarted()) {
            // Day 1, Day 2, ...
            List<Cursor> todayCursors = getTodayCursors(now);
            // A non-null but empty list also reaches the else branch; that happens when today has
            // main events but none is live or still to begin.
            if (todayCursors != null && !todayCursors.isEmpty()) {
                Timber.d("Showing cards for today events.");
                cursors.addAll(todayCursors);
            } else {
                Timber.d("No events today...");
                List<Cursor> nextEventsCursor = getNextEventsCursor(now);
                if (nextEventsCursor != null && !nextEventsCursor.isEmpty()) {
                    Timber.d("Showing next main events.");
                    cursors.addAll(nextEventsCursor);
                } else {
                    Timber.d("No next events, showing all guests.");
                    if (artistService.containsAnyArtists()) {
                        cursors.add(artistService.getAllGuestsCursor());
                    } else {
                        // if no guests uploaded, show all main events
                        cursors.add(getCursorFromEvents(programService.getAllMainEvents(), false));
                    }
                }
            }
        } else {
            // Before the start, the guests card is always added, so the merged result is never
            // empty here.
            Timber.d("Showing cards before the festival.");
            // Countdown, Guests, Program
            if (showCountdown) {
                cursors.add(getCountdownCursor());
            }

            cursors.add(artistService.getAllGuestsCursor());

            final List<Cursor> nextEventsCursor = getNextEventsCursor(now);
            if (nextEventsCursor != null && !nextEventsCursor.isEmpty()) {
                cursors.addAll(nextEventsCursor);
            }
        }

        // Every branch above adds at least one cursor, so mergeCursors never receives an empty
        // list from this method.
        return mergeCursors(cursors);
    }

    @Nullable
    private List<Cursor> getTodayCursors(DateTime now) {
        // Returns null when today has no main events, and an empty list when it has events but
        // none is live or yet to start.
        final List<ProgramEvent> todayEvents = programService.getTodayMainEventsFrom(now);

        if (!todayEvents.isEmpty()) {
            List<Cursor> list = new ArrayList<>();

            // Null entries are skipped in both filters.
            List<ProgramEvent> nowEvents = Utils.INSTANCE.filter(todayEvents, event -> event != null && event.isNow(now));
            if (!nowEvents.isEmpty()) {
                // Each header cursor is added immediately before its event rows, so the header
                // card renders above the events it labels.
                list.add(HomeCard.TYPE_NOW.getMatrixCursor(strLiveNow));
                list.add(getCursorFromEvents(nowEvents, true));
            }

            List<ProgramEvent> nextEvents = Utils.INSTANCE.filter(todayEvents, event -> event != null && !event.hasBegun(now));
            if (!nextEvents.isEmpty()) {
                list.add(HomeCard.TYPE_NEXT.getMatrixCursor(strNext));
                list.add(getCursorFromEvents(nextEvents, true));
            }

            return list;
        } else {
            return null;
        }
    }

    @Nullable
    private List<Cursor> getNextEventsCursor(DateTime now) {
        final List<ProgramEvent> nextMainEvents = programService.getMainEventsFrom(now);
        if (!nextMainEvents.isEmpty()) {
            // Returns a fixed-size two-element list with the next header followed by the event
            // rows; callers only copy it with addAll.
            return Arrays.asList(
                    HomeCard.TYPE_NEXT.getMatrixCursor(strNext),
                    getCursorFromEvents(nextMainEvents, false)
            );
        } else {
            return null;
        }
    }

    private MatrixCursor getCountdownCursor() {
        // The remaining milliseconds are stored as a string in a single-row cursor for the
        // countdown card.
        return HomeCard.TYPE_COUNTDOWN.getMatrixCursor(String.valueOf(festivalService.getRemainingTimeBeforeStartInMillis()));
    }

    private Cursor getCursorFromEvents(Iterable<ProgramEvent> nextMainEvents, boolean isToday) {
        // These column names define what the adapter reads from event rows; every addRow below
        // must supply exactly six values in this order, or MatrixCursor rejects the row.
        final MatrixCursor mc = new MatrixCursor(new String[]{
                "id",
                "image",
                "title",
                "is_program_event",
                "event_date",
                "event_scene",
        });

        for (ProgramEvent event: nextMainEvents) {
            // A missing scene gives a null value in the event_scene column.
            final String sceneName = (event.scene != null) ? event.scene.name : null;
            final String formattedDate = getFriendlyDate(isToday, event);

            mc.addRow(new Object[]{
                    event.id,
                    event.image,
                    event.title,
                    1,
                    formattedDate,
                    sceneName,
            });
        }
        return mc;
    }

    @NonNull
    private String getFriendlyDate(boolean isToday, ProgramEvent event) {
        final StringBuilder sb = new StringBuilder();

        if (!isToday) {
            sb.append(event.getDayShortFormatted());
            sb.append(" ");
        }

        sb.append(event.getShowStartFormatted());
        sb.append(" > ");
        sb.append(event.getShowEndFormatted());
        return sb.toString();
    }

    @NonNull
    private Cursor mergeCursors(@NonNull List<Cursor> cursors) {
        // A single cursor is returned as is; only two or more are wrapped in a MergeCursor, which
        // presents them one after another in list order.
        if (cursors.size() == 1) {
            return cursors.get(0);
        } else {
            return new MergeCursor(cursors.toArray(new Cursor[0]));
        }
    }

    private boolean isAttendeeFeature() {
        ApplicationFeatures applicationFeatures = databaseService.getApplicationFeatures();
        // No stored features means attendee features are off; otherwise either showing attendees
        // or the login wall enables them.
        return applicationFeatures != null && (applicationFeatures.showAttendees || applicationFeatures.loginWallEnabled);
    }
}
