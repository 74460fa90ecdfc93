/*
 * Follows the same flow as the plain schedule list, but the events go into a
 * StickyListHeadersListView through a ScheduleAdapterWithHeaders. The layout must contain that
 * view under the schedule_list id.
 */
package com.codetroopers.festrooperAndroid.ui.fragments.schedule.scheduleList;

import butterknife.BindView;

import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.db.entities.ProgramEvent;
import com.codetroopers.festrooperAndroid.ui.adapters.schedule.ScheduleAdapterWithHeaders;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class ScheduleListFragmentWithHeaders extends BaseScheduleListFragment {
    @BindView(R.id.schedule_list)
    StickyListHeadersListView artistList;

    @Override
    void setUpAdapterInList() {
        artistList.setAdapter(new ScheduleAdapterWithHeaders(getActivity(), getProgramEventsForDay(), festival.alwaysShowEventHour, festival.showEventHourDelay));
    }

    private List<ProgramEvent> getProgramEventsForDay() {
        // Passes true as the last argument, unlike the plain list, which passes false with
        // otherwise identical filters.
        return programService.getProgramEventForDay(dateToShow, programIds, sceneIds, filterByFavorite, searchTerm, true);
    }

    @Override
    public int getLayout() {
        return R.layout.schedule_list_fragment_with_headers;
    }

}
