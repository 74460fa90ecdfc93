/*
 * Base class for the schedule list screens. buildFragment picks the plain or the sticky-header
 * subclass and packs the day, program ids, scene ids, favorite flag and search term into the
 * arguments Bundle. onCreate injects dependencies and unpacks those arguments into fields.
 * onViewCreated then calls the subclass's setUpAdapterInList, which queries ProgramService with
 * those fields and fills its list. Because the filters live in arguments rather than constructor
 * parameters, they survive the system recreating the fragment.
 */
package com.codetroopers.festrooperAndroid.ui.fragments.schedule.scheduleList;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.codetroopers.festrooperAndroid.core.Application;
import com.codetroopers.festrooperAndroid.db.entities.Festival;
import com.codetroopers.festrooperAndroid.db.service.ProgramService;
import com.codetroopers.festrooperAndroid.ui.fragments.core.BaseFragment;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public abstract class BaseScheduleListFragment extends BaseFragment {

    private static final String DATE_TO_SHOW = "DATE_TO_SHOW";
    private static final String PROGRAM_IDS = "PROGRAM_IDS";
    private static final String SCENE_IDS = "SCENE_IDS";
    private static final String FAVORITE = "IS_FAVORITE";
    private static final String SEARCH_TERM = "SEARCH_TERM";

    /**
     * These defaults apply only when the fragment has no arguments Bundle.
     */
    boolean filterByFavorite = false;
    String searchTerm = "";


    @Inject
    ProgramService programService;

    @Inject
    Festival festival;

    @Nullable
    DateTime dateToShow;

    @Nullable
    ArrayList<String> programIds;

    @Nullable
    ArrayList<String> sceneIds;

    public static Fragment buildFragment(boolean shouldDisplayHeaders,
                                         @Nullable DateTime dateToShow,
                                         @Nullable List<String> programIds,
                                         @Nullable List<String> sceneIds,
                                         boolean isFavoriteFilter,
                                         String searchTerm) {
        BaseScheduleListFragment result = shouldDisplayHeaders ? new ScheduleListFragmentWithHeaders() : new ScheduleListFragment();
        Bundle arguments = new Bundle();

        arguments.putSerializable(DATE_TO_SHOW, dateToShow);
        arguments.putBoolean(FAVORITE, isFavoriteFilter);
        // Bundle stores only ArrayList, so any other List is copied into one. A null list stays
        // null and comes back as null in onCreate.
        arguments.putStringArrayList(PROGRAM_IDS, programIds != null ? new ArrayList<>(programIds) : null);
        arguments.putStringArrayList(SCENE_IDS, sceneIds != null ? new ArrayList<>(sceneIds) : null);
        arguments.putString(SEARCH_TERM, searchTerm);

        result.setArguments(arguments);
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen here, before setUpAdapterInList uses programService and festival;
        // onCreate always runs before onViewCreated.
        Application.injector().inject(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            dateToShow = (DateTime) arguments.getSerializable(DATE_TO_SHOW);
            programIds = arguments.getStringArrayList(PROGRAM_IDS);
            sceneIds = arguments.getStringArrayList(SCENE_IDS);
            filterByFavorite = arguments.getBoolean(FAVORITE);
            // A null search term passed to buildFragment replaces the empty default with null.
            searchTerm = arguments.getString(SEARCH_TERM);
        }

        Timber.d("Program names = %s ; Scene names = %s", programIds, sceneIds);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs on every view creation, so returning from the back stack rebuilds the adapter
        // and queries the events again.
        setUpAdapterInList();
    }


    abstract void setUpAdapterInList();

}
