/*
 * Lists artists in a RecyclerView fed by a cursor loader. Its query is built from one FilterState:
 * a search term, tag and guest-type selections, and a favorites flag. The search box and the
 * filter dialog both change that state and restart loader 0, and onResume restarts it too. Each
 * load reads the current state in loadInBackground, and the adapter swaps in the new cursor. The
 * state survives recreation through Icepick: it is restored in onCreate and saved in
 * onSaveInstanceState. The event bus is registered only between onResume and onPause.
 */
package com.codetroopers.festrooperAndroid.ui.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.analytics.AnalyticsService;
import com.codetroopers.festrooperAndroid.core.Application;
import com.codetroopers.festrooperAndroid.db.entities.FilterableGuestType;
import com.codetroopers.festrooperAndroid.db.entities.Genre;
import com.codetroopers.festrooperAndroid.db.entities.GuestType;
import com.codetroopers.festrooperAndroid.db.service.ArtistService;
import com.codetroopers.festrooperAndroid.db.service.DatabaseService;
import com.codetroopers.festrooperAndroid.service.PreferencesService;
import com.codetroopers.festrooperAndroid.ui.adapters.ArtistAdapter;
import com.codetroopers.festrooperAndroid.ui.components.filter.FilterDialogViewHolder;
import com.codetroopers.festrooperAndroid.ui.components.filter.FilterState;
import com.codetroopers.festrooperAndroid.ui.components.filter.FilterableType;
import com.codetroopers.festrooperAndroid.ui.fragments.core.BaseFragment;
import com.codetroopers.festrooperAndroid.util.UIUtils;
import com.codetroopers.festrooperAndroid.util.recyclerview.DividerItemDecorator;
import com.squareup.otto.Bus;

import hugo.weaving.DebugLog;

import icepick.Icepick;
import icepick.State;

import java.util.List;

import javax.inject.Inject;

@DebugLog
public class ArtistListFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Created in onCreateView with no cursor; onLoadFinished fills it and onLoaderReset empties
     * it.
     */
    private ArtistAdapter mArtistAdapter;

    @BindView(R.id.artist_list)
    RecyclerView mArtistRecyclerView;

    @Inject
    Bus bus;
    @Inject
    DatabaseService mDatabaseService;
    @Inject
    ArtistService artistService;
    @Inject
    AnalyticsService mAnalyticsService;
    @Inject
    PreferencesService preferencesService;
    /**
     * Read once in onCreate and handed to each filter dialog, so genres added later are not seen
     * until the fragment is recreated.
     */
    private List<Genre> mGenreList;
    /**
     * Null until the options menu has built the filter action, and only assigned when an activity
     * is attached.
     */
    private TextView filterBadge;
    private List<GuestType> mGuestTypeList;

    /**
     * The same instance is read by each background load and saved by Icepick. The dialog copies
     * into it rather than replacing it, although restoring in onCreate may swap in a saved
     * instance.
     */
    @NonNull
    @State
    FilterState filterState = new FilterState();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the service reads below, which would otherwise hit null
        // fields.
        Application.injector().inject(this);
        // Restored before any loader starts, so the first query already uses the saved search and
        // filters.
        Icepick.restoreInstanceState(this, savedInstanceState);
        mGenreList = mDatabaseService.getGenres();
        mGuestTypeList = artistService.getGuestTypes();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The title is the plural name of the guest type set as major in preferences.
            activity.setTitle(preferencesService.getMajorGuestType().getPluralResource());
        }
        // A null cursor leaves the list empty until the first load delivers rows.
        mArtistAdapter = new ArtistAdapter(activity, null);
        setHasOptionsMenu(true);
        mArtistRecyclerView.setAdapter(mArtistAdapter);
        mArtistRecyclerView.setHasFixedSize(true);
        if (activity != null)
            mArtistRecyclerView.addItemDecoration(new DividerItemDecorator(activity, LinearLayoutManager.VERTICAL));
        mArtistRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        return view;
    }

    @Override
    public void onViewCreated(final @NonNull View view, final @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        bus.register(this);
        // restartLoader, not initLoader, so every resume drops the previous loader and queries
        // again with the current filterState.
        LoaderManager.getInstance(this).restartLoader(0, null, this);
        mAnalyticsService.trackScreen("ARTIST_LIST");
    }

    @Override
    public void onPause() {
        // Unregistered before super, mirroring the registration in onResume.
        bus.unregister(this);
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(final int id, final Bundle args) {
        return new CursorLoader((Context) getActivity()) {
            @Override
            public Cursor loadInBackground() {
                // The map lookups are unchecked casts to the list types expected for TAG and
                // GUEST_TYPE; a missing key passes null to the query.
                Cursor cursor = artistService.getArtistCursor(
                        filterState.getSearchTerm(),
                        (List<String>) filterState.getFilteredElements().get(FilterableType.TAG),
                        (List<GuestType>) filterState.getFilteredElements().get(FilterableType.GUEST_TYPE),
                        filterState.isFavorite());
                return cursor;
            }
        };
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, final Cursor cursor) {
        // Each finished load replaces the adapter's cursor, so search, filter and resume reloads
        // all show up here.
        mArtistAdapter.swapCursor(cursor);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        // Drops the cursor when the loader is reset so the adapter does not keep using it.
        mArtistAdapter.swapCursor(null);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.menu_artist_list, menu);
        createFilterOption(menu.findItem(R.id.artist_activity_action_filter));
        createSearchOption(menu.findItem(R.id.artist_activity_action_search));
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Context context = getContext();
        // With no context the dialog cannot be built, so the item is reported as not handled.
        if (context == null) {
            return false;
        }
        if (item.getItemId() == R.id.artist_activity_action_filter) {
            showFilterDialog(context);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Tints the filter icon with the theme's primary text color on both the custom view and the
     * item, then shows the badge only when the current state is dirty. Nothing is set up when the
     * fragment is detached, so filterBadge stays null.
     */
    private void createFilterOption(final MenuItem item) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            View actionView = item.getActionView();
            ImageView view = actionView.findViewById(R.id.filter_icon);
            filterBadge = actionView.findViewById(R.id.filter_badge);
            Drawable coloredDrawable = UIUtils.getColoredDrawable(activity, R.drawable.ic_sliders_h_solid, UIUtils
                    .getTextColorPrimaryResourceId(activity));
            view.setImageDrawable(coloredDrawable);
            item.setIcon(coloredDrawable);
            UIUtils.setVisibility(filterBadge, filterState.isDirty());
            // the custom action view swallows clicks, so forward them to the menu handler
            actionView.setOnClickListener(v -> onOptionsItemSelected(item));
        }
    }

    private void createSearchOption(final MenuItem item) {
        SearchView searchView = (SearchView) item.getActionView();
        // Without the maximum width the expanded search field would keep its default cap instead
        // of filling the toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setQueryHint(getString(R.string.general_search));
        EditText searchEditText = searchView.findViewById(R.id.search_src_text);
        searchEditText.setHintTextColor(getResources().getColor(android.R.color.white));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            public boolean onQueryTextChange(String newText) {
                // Every keystroke updates the term and reruns the query; typing "ab" starts two
                // loads, one for "a" and one for "ab".
                filterState.setSearchTerm(newText);
                LoaderManager.getInstance(ArtistListFragment.this).restartLoader(0, null, ArtistListFragment.this);
                return true;
            }

            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to SearchView's default handling; filtering
                // already happened while typing.
                return false;
            }
        });
    }

    @SuppressLint("InflateParams")
    private void showFilterDialog(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.FilterDialog);
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        Context ctx = getContext();
        View dialogView = inflater.inflate(R.layout.filter_dialog, null);
        FilterDialogViewHolder viewHolder = new FilterDialogViewHolder(dialogView)
                .setGenreList(mGenreList)
                .setGuestTypeList(ctx != null ? FilterableGuestType.toFilterableGuestTypes(ctx, mGuestTypeList) : null)
                .setFilterState(filterState)
                .init();

        AlertDialog alertDialog = builder.setView(dialogView)
                .setNeutralButton(R.string.reset, null)
                .setNegativeButton(android.R.string.cancel, cancelFilteringListener())
                .setPositiveButton(android.R.string.ok, doFilteringListener(viewHolder))
                .create();
        // Bound after create() and before show(), so the holder works with the finished dialog.
        viewHolder.bind(alertDialog);
        alertDialog.show();
    }

    @NonNull
    private DialogInterface.OnClickListener doFilteringListener(final FilterDialogViewHolder viewHolder) {
        return (dialog, which) -> {
            // Copying keeps the same filterState instance, which the loader and Icepick read.
            filterState.copy(viewHolder.getFilterState());
            doFiltering();
        };
    }

    @NonNull
    private DialogInterface.OnClickListener cancelFilteringListener() {
        // Cancel leaves filterState as it was; only OK copies the dialog's state in.
        return (dialog, which) -> {
        };
    }

    private void doFiltering() {
        // The badge follows the new state, then the list is requeried with it.
        UIUtils.setVisibility(filterBadge, filterState.isDirty());
        LoaderManager.getInstance(this).restartLoader(0, null, ArtistListFragment.this);
    }

    @Override
    public int getLayout() {
        return R.layout.artist_list_fragment;
    }
}
