/*
 * Opens the schedule screen from the drawer with helpers from ArtistListTest and checks it: one
 * tab per day, the first day's rows, refilling a row's view holder, starring, and search and
 * filter narrowing the tabs. A second test turns on merged programmes in the database before
 * opening the screen and checks the sticky headers. A third test calls
 * ScheduleUtil.canShowEventHours directly for events placed around the current time. firstDay
 * reads the list from the first child page of ScheduleTabbedMainFragment.
 */
package com.codetroopers.festrooperAndroid.ui.fragments.schedule;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;

import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.core.Application;
import com.codetroopers.festrooperAndroid.db.core.DatabaseHelper;
import com.codetroopers.festrooperAndroid.db.entities.ApplicationFeatures;
import com.codetroopers.festrooperAndroid.db.entities.Festival;
import com.codetroopers.festrooperAndroid.db.entities.ProgramEvent;
import com.codetroopers.festrooperAndroid.ui.activity.HomeActivity;
import com.codetroopers.festrooperAndroid.ui.adapters.schedule.ScheduleAdapterWithHeaders;
import com.codetroopers.festrooperAndroid.ui.components.ScheduleItem;
import com.codetroopers.festrooperAndroid.util.ScheduleUtil;
import com.google.android.material.tabs.TabLayout;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import static com.codetroopers.festrooperAndroid.ui.fragments.ArtistListTest.idleUntil;
import static com.codetroopers.festrooperAndroid.ui.fragments.ArtistListTest.openFromDrawer;
import static com.codetroopers.festrooperAndroid.ui.fragments.ArtistListTest.tick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {

    /** The list of the first day's page. */
    static <T extends View> T firstDay(ScheduleTabbedMainFragment schedule) {
        // Takes the first fragment in the child manager as the first day's page; requireView
        // throws if its view isn't created yet. T lets a caller get a ListView or a
        // StickyListHeadersListView without a cast.
        return schedule.getChildFragmentManager().getFragments().get(0).requireView().findViewById(R.id.schedule_list);
    }

    @Test
    public void programmeShowsOneTabADaySearchesFiltersAndStars() throws Exception {
        HomeActivity home = openFromDrawer("program-main".hashCode());
        // The screen is hosted in the main_fragment container.
        ScheduleTabbedMainFragment schedule = (ScheduleTabbedMainFragment) home.getSupportFragmentManager().findFragmentById(R.id.main_fragment);
        assertEquals("Main programme", home.getTitle().toString());
        TabLayout tabs = home.findViewById(R.id.sliding_tabs);
        // Three tabs, one per festival day in the data, the first reading "Fri 02 July".
        assertEquals(3, tabs.getTabCount());
        assertEquals("Fri 02 July", tabs.getTabAt(0).getText().toString());

        // the first day's rows; the festival is months away, so no hours yet
        ListView day1 = firstDay(schedule);
        assertEquals(3, day1.getAdapter().getCount());
        // A null convertView makes the adapter inflate a fresh row.
        View row = day1.getAdapter().getView(0, null, day1);
        ProgramEvent first = (ProgramEvent) day1.getAdapter().getItem(0);
        assertEquals(first.title, ((TextView) row.findViewById(R.id.slot_title)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.schedule_item_time_layout).getVisibility());
        // the row refilled after an ended event, for an upcoming one whose hours show
        ScheduleItem.ViewHolder holder = ((ScheduleItem) row.findViewById(R.id.schedule_item)).getViewHolder();
        // The same holder is filled twice, as a recycled row would be. The second call has to undo
        // what the first set, so the badge, time layout and background are checked after it.
        holder.fillView(home, first, 0, false);
        holder.fillView(home, first, 2, false);
        assertEquals(View.GONE, row.findViewById(R.id.ended_badge).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.schedule_item_time_layout).getVisibility());
        assertEquals(home.getColor(R.color.schedule_item_background), ((ColorDrawable) row.findViewById(R.id.schedule_item_main_layout).getBackground()).getColor());
        // the star, kept in the database
        row.findViewById(R.id.schedule_item_fav_btn).performClick();
        // Read back through programService, so the star must have been written to the database,
        // not just to the row's object.
        assertTrue(schedule.programService.getProgramEvent(first.id).isFavorite);

        SearchView search = (SearchView) shadowOf(home).getOptionsMenu().findItem(R.id.schedule_list_action_search).getActionView();
        // With submit false the filter follows the text; only days that still have a matching
        // event keep a tab, which leaves 2.
        search.setQuery("Nova", false);
        idleUntil(() -> tabs.getTabCount() == 2);
        assertEquals(2, tabs.getTabCount());
        // An empty query brings back all three days.
        search.setQuery("", false);
        idleUntil(() -> tabs.getTabCount() == 3);

        // filter: favourites on the starred event's scene
        shadowOf(home).getOptionsMenu().findItem(R.id.schedule_list_action_filter).getActionView().performClick();
        // The filter action opens an AlertDialog, and the shadow hands back the one shown last.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((Switch) dialog.findViewById(R.id.favorites_switch)).setChecked(true);
        // tick checks the scene entry whose text is the starred event's scene name.
        tick(dialog.findViewById(R.id.scene_listview), first.scene.name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Favourites only, on that scene only, leaves the single starred event: one tab with one
        // row.
        idleUntil(() -> tabs.getTabCount() == 1);
        assertEquals(1, tabs.getTabCount());
        // The type argument is written out because T can't be inferred when the result is used
        // straight away.
        assertEquals(1, ScheduleTest.<ListView>firstDay(schedule).getAdapter().getCount());
    }

    @Test
    public void mergedProgrammesShowOneEntryWithProgramAndSceneHeaders() throws Exception {
        // the merge flag comes from the database
        ApplicationFeatures features = Application.injector().getDatabaseService().getApplicationFeatures();
        features.isMergeProgram = true;
        // The changed object is stored through the ORMLite DAO, so the screen reads the flag when
        // it opens next.
        OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class).getDao(ApplicationFeatures.class).update(features);

        HomeActivity home = openFromDrawer("program-main".hashCode());
        ScheduleTabbedMainFragment schedule = (ScheduleTabbedMainFragment) home.getSupportFragmentManager().findFragmentById(R.id.main_fragment);
        // In merged mode the title is the generic programme label, not one programme's name.
        assertEquals(home.getString(R.string.menu_program), home.getTitle().toString());
        StickyListHeadersListView day1 = firstDay(schedule);
        ScheduleAdapterWithHeaders rows = (ScheduleAdapterWithHeaders) day1.getAdapter();
        // both programmes' events, grouped by programme then scene
        String[] expected = {"Main programme - Cher Stage", "Main programme - Loire Stage", "Main programme - Loire Stage", "The Off - Big Top"};
        assertEquals(expected.length, rows.getCount());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], ((TextView) rows.getHeaderView(i, null, day1).findViewById(R.id.schedule_item_header_textview)).getText().toString());
        }
        // Rows 1 and 2 have the same stage, so they share a header id and the sticky list draws
        // one header for them.
        assertEquals(rows.getHeaderId(1), rows.getHeaderId(2));
        assertTrue(rows.getHeaderId(0) != rows.getHeaderId(1));
    }

    @Test
    public void hoursStayHiddenUntilSoonUnlockedOrAlwaysShown() {
        // Start of the computed current day, in milliseconds in the festival time zone.
        long today = Application.injector().getDatabaseService().getCalculatedNowDay().getMilliseconds(Festival.FESTIVAL_TIMEZONE);
        long now = System.currentTimeMillis();
        long hour = 3_600_000;
        // Each event lasts one hour: started began an hour ago, soon starts in 30 minutes, later
        // in 3 hours, and tomorrow is on the next day.
        ProgramEvent started = event(today, now - hour), soon = event(today, now + hour / 2), later = event(today, now + 3 * hour),
                tomorrow = event(today + 24 * hour, now + 27 * hour);
        // soon: within the delay before its start, or already started
        assertTrue(ScheduleUtil.canShowEventHours(soon, false, 60));
        // soon is 30 minutes away, more than a 15-minute delay, so its hours stay hidden; with 60
        // minutes they show.
        assertFalse(ScheduleUtil.canShowEventHours(soon, false, 15));
        assertTrue(ScheduleUtil.canShowEventHours(started, false, 0));
        // later is 180 minutes away, beyond the 60-minute delay.
        assertFalse(ScheduleUtil.canShowEventHours(later, false, 60));
        // always shown
        assertTrue(ScheduleUtil.canShowEventHours(later, true, 60));
        // unlocked by a beacon: today's events only
        Application.injector().getSharedPreferences().edit().putBoolean(ScheduleUtil.getUnlockSchedulePrefKey(), true).commit();
        assertTrue(ScheduleUtil.canShowEventHours(later, false, 60));
        // Unlocked hours cover only events whose day is today; tomorrow's day is today plus 24
        // hours.
        assertFalse(ScheduleUtil.canShowEventHours(tomorrow, false, 60));
    }

    /**
     * Sets only the day and the show dates, one hour apart; every other field keeps its default.
     */
    private static ProgramEvent event(long day, long start) {
        ProgramEvent event = new ProgramEvent();
        event.day = day;
        event.showStartDate = start;
        event.showEndDate = start + 3_600_000;
        return event;
    }
}
