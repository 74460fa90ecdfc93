/*
 * Shows one day's program events in a list. onCreate injects dependencies and reads the required
 * date and the optional list of program ids from the fragment arguments. onCreateView then queries
 * the database service with both values and hands the result, with the festival's hour-display
 * settings, to a ScheduleAdapter. onResume only redraws the rows. The fields set in onCreate must
 * be ready before onCreateView runs, which the fragment lifecycle order provides.
 */
package com.codetroopers.festrooperAndroid.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;

import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.analytics.AnalyticsService;
import com.codetroopers.festrooperAndroid.core.Application;
import com.codetroopers.festrooperAndroid.db.core.DatabaseService;
import com.codetroopers.festrooperAndroid.db.entities.Festival;
import com.codetroopers.festrooperAndroid.db.entities.ProgramEvent;
import com.codetroopers.festrooperAndroid.ui.adapters.ScheduleAdapter;
import com.codetroopers.festrooperAndroid.ui.fragments.core.BaseFragment;
import com.fernandocejas.arrow.checks.Preconditions;
import com.j256.ormlite.dao.Dao;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;

import javax.inject.Inject;

import timber.log.Timber;

public class ScheduleListFragment extends BaseFragment {

    /**
     * Argument keys: DATE_TO_SHOW must map to a serializable DateTime, and PROGRAM_IDS to a string
     * list.
     */
    public static final String DATE_TO_SHOW = "DATE_TO_SHOW";
    public static final String IS_MAIN_PROGRAM = "IS_MAIN_PROGRAM";
    public static final String PROGRAM_IDS = "PROGRAM_IDS";

    private DateTime mDateToShow;

    /**
     * Null when the PROGRAM_IDS argument is absent, since Bundle.getStringArrayList returns null
     * for a missing key; it is passed on unchanged to the day query.
     */
    private ArrayList<String> programIds;

    @Inject
    Dao<ProgramEvent, String> mProgramEventDao;

    @Inject
    DatabaseService mDatabaseService;

    @Inject
    Festival festival;

    @Inject
    AnalyticsService mAnalyticsService;

    @BindView(android.R.id.list)
    ListView artistList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first, because onCreateView reads mDatabaseService and festival.
        Application.injector().inject(this);
        final Bundle arguments = getArguments();

        mDateToShow = (DateTime) arguments.getSerializable(DATE_TO_SHOW);
        // Fails fast here, rather than later inside the query, when the date argument is missing.
        Preconditions.checkNotNull(mDateToShow);

        programIds = arguments.getStringArrayList(PROGRAM_IDS);
        Timber.d("Program name = %s", programIds);
    }

    @Override
    public int getLayout() {
        return R.layout.schedule_list_fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View layout = super.onCreateView(inflater, container, savedInstanceState);
        // Events are loaded once, synchronously, each time the view is created. The adapter is set
        // only after super.onCreateView has returned the inflated layout.
        artistList.setAdapter(new ScheduleAdapter(getActivity(), mDatabaseService.getProgramEventForDay(mDateToShow, programIds), festival.alwaysShowEventHour, festival.showEventHourDelay));
        return layout;
    }

    @Override
    public void onResume() {
        // invalidateViews redraws the visible rows from the existing adapter data without running
        // the query again.
        super.onResume();
        // redraw the list rows
        artistList.invalidateViews();
    }
}
