/*
 * Shows one program event as a card screen. The event arrives as a Parceler-wrapped argument and
 * is unwrapped in onCreate after injection. onCreateView then fills the schedule card, an optional
 * guests child fragment, an HTML description, a map and a row of genre tags. The MapView is not
 * driven by the fragment framework, so each lifecycle callback forwards to it only when hasMap()
 * is true, and its state travels in a nested bundle from onSaveInstanceState to the next
 * onCreateView. The event bus is registered only between onResume and onPause.
 */
package com.codetroopers.festrooperAndroid.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.core.Application;
import com.codetroopers.festrooperAndroid.db.entities.Artist;
import com.codetroopers.festrooperAndroid.db.entities.Genre;
import com.codetroopers.festrooperAndroid.db.entities.ProgramEvent;
import com.codetroopers.festrooperAndroid.db.service.ArtistService;
import com.codetroopers.festrooperAndroid.db.service.DatabaseService;
import com.codetroopers.festrooperAndroid.ui.adapters.GenreAdapter;
import com.codetroopers.festrooperAndroid.ui.components.ArtistScheduleCard;
import com.codetroopers.festrooperAndroid.ui.fragments.core.BaseFragment;
import com.codetroopers.festrooperAndroid.util.Strings;
import com.codetroopers.festrooperAndroid.util.UIUtils;
import com.fernandocejas.arrow.optional.Optional;
import com.google.android.gms.maps.MapView;
import com.squareup.otto.Bus;

import hirondelle.date4j.DateTime;

import hugo.weaving.DebugLog;

import icepick.Icepick;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Provider;

import org.parceler.Parcels;

/**
 * This fragment represents the detail of one program event presenting it with a card style.
 */
@DebugLog
public class ProgEventDetailFragment extends BaseFragment {

    /**
     * The view fields below are assigned directly by ProgEventDetailFragment_ViewBinding, so they
     * must not be private, and onCreateView needs them bound before it uses them.
     */
    @BindView(R.id.artist_schedule_card)
    ArtistScheduleCard mArtistScheduleCard;

    @BindView(R.id.activity_description)
    WebView mArtistDetailBio;

    @BindView(R.id.artist_genre_tags_list)
    RecyclerView mGenreTagsRecyclerView;

    @BindView(R.id.map_layout)
    FrameLayout mapLayout;

    @BindView(R.id.map_view)
    MapView mapView;

    /**
     * Injected fields are set by Application.injector().inject(this) in onCreate and are null
     * before that call.
     */
    @Inject
    Bus bus;

    /**
     * Kept as a provider rather than a single DateTime, so each refresh of the card can ask it for
     * the time again.
     */
    @Inject
    Provider<DateTime> nowProvider;

    @Inject
    DatabaseService databaseService;

    @Inject
    ArtistService artistService;

    /**
     * Read from the fragment arguments in onCreate; the null checks later cover the case where the
     * argument unwraps to null.
     */
    private ProgramEvent programEvent;

    /**
     * Packs the event into the argument bundle under "program_event", the key onCreate reads. The
     * framework keeps arguments across recreation, so the event can be rebuilt after a
     * configuration change.
     */
    public static ProgEventDetailFragment create(@NonNull ProgramEvent programEvent) {
        ProgEventDetailFragment f = new ProgEventDetailFragment();
        Bundle b = new Bundle();
        b.putParcelable("program_event", Parcels.wrap(programEvent));
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run before anything touches bus, nowProvider or the services.
        Application.injector().inject(this);
        Icepick.restoreInstanceState(this, savedInstanceState);
        // Precondition: the fragment must be built through create(), since otherwise there are no
        // arguments to read here.
        programEvent = Parcels.unwrap(getArguments().getParcelable("program_event"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        mArtistScheduleCard.setProgramEvent(Optional.of(programEvent));
        // Renders the card against the current time. onResume repeats this so the card reflects
        // time that passed while the fragment was paused.
        mArtistScheduleCard.refresh(nowProvider.get());

        if (programEvent != null) {
            FragmentManager fm = getChildFragmentManager();
            // The tag lookup keeps the guests list from being added twice. After recreation the
            // child fragment manager restores the earlier GuestsListFragment, and adding it again
            // would stack a duplicate.
            if (programEvent.isMultiGuestsEvent() && fm != null) {
                if (fm.findFragmentByTag("GuestsListTag") == null) {
                    GuestsListFragment guestFrag = GuestsListFragment.Companion.create(programEvent.artists);
                    fm.beginTransaction().add(R.id.guests_fragment, guestFrag, "GuestsListTag").commit();
                }
            }
            // UIUtils wraps the description into HTML, and the WebView is made visible only when
            // there is text to show.
            if (Strings.isNotEmpty(programEvent.description)) {
                String htmlContent = UIUtils.getWebviewHTMLContent(programEvent.description, getContext());
                // The encoding is UTF-8 so non-ASCII characters in the description render
                // correctly.
                mArtistDetailBio.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null);
                mArtistDetailBio.setVisibility(View.VISIBLE);
            }

            // The MapView's own saved state sits in a nested bundle under "mapViewSaveState",
            // written by onSaveInstanceState; on first creation it stays null.
            Bundle savedMapViewState = null;
            if (savedInstanceState != null) {
                savedMapViewState = savedInstanceState.getBundle("mapViewSaveState");
            }
            if (programEvent.hasAddressToDisplay()) {
                // The MapView must get onCreate before the resume, pause and destroy calls
                // forwarded later. Those are gated by hasMap(), which tests the same condition as
                // this branch.
                mapView.onCreate(savedMapViewState);
                // The map arrives asynchronously, and the callback sets it up around the position
                // of the event's scene.
                mapView.getMapAsync(map -> UIUtils.setupMap(map, mapLayout, programEvent.scene.getPosition()));
            }
            List<Genre> genres = databaseService.getGenresByProgramEventId(programEvent.id);
            // multi-guest events without own genres fall back to the distinct genres of their artists
            if (programEvent.isMultiGuestsEvent() && (genres == null || genres.isEmpty())) {
                List<String> artistIds = new ArrayList<>();
                for (Artist artist : programEvent.artists) {
                    artistIds.add(artist.id);
                }
                // The HashSet drops genres shared by several artists; for example, two artists
                // tagged with the same genre give one tag. It relies on Genre's equals and
                // hashCode and does not keep the service's order.
                Set<Genre> genreSet = new HashSet<>(artistService.getGenresByArtistIds(artistIds));
                genres = new ArrayList<>(genreSet);
            }
            // When genres exist, they are shown as a horizontal, fixed-size list of tags.
            if (genres != null && !genres.isEmpty()) {
                mGenreTagsRecyclerView.setVisibility(View.VISIBLE);
                mGenreTagsRecyclerView.setHasFixedSize(true);
                mGenreTagsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                GenreAdapter genreAdapter = new GenreAdapter(genres);
                mGenreTagsRecyclerView.setAdapter(genreAdapter);
            }
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mArtistScheduleCard.refresh(nowProvider.get());
        // Paired with unregister in onPause, so the fragment gets bus events only while it is in
        // the foreground.
        bus.register(this);
        if (hasMap()) {
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        // The map is paused and the bus released before the super call, the reverse order of
        // onResume.
        if (hasMap()) {
            mapView.onPause();
        }
        bus.unregister(this);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The MapView is destroyed together with the fragment's view, because each onCreateView
        // works with a freshly bound MapView.
        if (hasMap() && mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (hasMap() && mapView != null) {
            mapView.onLowMemory();
        }
    }

    /**
     * The single test for whether onCreateView started the MapView. Using it in every callback
     * keeps later MapView calls consistent with that onCreate.
     */
    private boolean hasMap() {
        return programEvent != null && programEvent.hasAddressToDisplay();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // The MapView writes into its own bundle, seeded with a copy of outState, which
        // onCreateView reads back under "mapViewSaveState".
        Bundle mapViewSaveState = new Bundle(outState);
        mapView.onSaveInstanceState(mapViewSaveState);
        outState.putBundle("mapViewSaveState", mapViewSaveState);

        // Icepick stores its annotated fields, which onCreate restores with
        // Icepick.restoreInstanceState.
        Icepick.saveInstanceState(this, outState);
    }

    /**
     * The layout must contain every id the view binding looks up, since each lookup is required.
     */
    @Override
    public int getLayout() {
        return R.layout.progevent_detail_fragment;
    }
}
