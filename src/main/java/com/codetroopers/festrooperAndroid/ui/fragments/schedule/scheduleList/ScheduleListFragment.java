/*
 * Shows one day's program events in a plain ListView. setUpAdapterInList asks ProgramService for
 * the events matching the filters read by the base class. It wraps them, together with the
 * festival's hour-display settings, in a ScheduleAdapter.
 */
package com.codetroopers.festrooperAndroid.ui.fragments.schedule.scheduleList;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.db.entities.ProgramEvent;
import com.codetroopers.festrooperAndroid.ui.adapters.schedule.ScheduleAdapter;

import java.util.List;

public class ScheduleListFragment extends BaseScheduleListFragment {

    @BindView(R.id.schedule_list)
    ListView artistList;


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    void setUpAdapterInList() {
        artistList.setAdapter(new ScheduleAdapter(getActivity(), getProgramEventsForDay(), festival.alwaysShowEventHour, festival.showEventHourDelay));
    }

    private List<ProgramEvent> getProgramEventsForDay() {
        // The final argument is false here and true in the sticky-header variant; it is the only
        // difference between the two queries.
        return programService.getProgramEventForDay(dateToShow, programIds, sceneIds, filterByFavorite, searchTerm, false);
    }

    @Override
    public int getLayout() {
        return R.layout.schedule_list_fragment;
    }
}
