/*
 * Lists sponsors in a two-column grid grouped by category. A CursorLoader builds one MergeCursor
 * off the main thread, putting a one-row header cursor before each category's sponsor cursor, then
 * adding an "other" header and the sponsors without a category. The result is swapped into
 * SponsorAdapter when loading ends and removed on reset. Header rows carry id -1, and the span
 * lookup makes any row the adapter reports as view type -1 fill a whole row.
 */
package com.codetroopers.festrooperAndroid.ui.fragments;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;

import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.analytics.AnalyticsService;
import com.codetroopers.festrooperAndroid.core.Application;
import com.codetroopers.festrooperAndroid.db.entities.SponsorCategory;
import com.codetroopers.festrooperAndroid.db.service.SponsorService;
import com.codetroopers.festrooperAndroid.ui.adapters.SponsorAdapter;
import com.codetroopers.festrooperAndroid.ui.fragments.core.BaseFragment;
import com.codetroopers.festrooperAndroid.util.recyclerview.InsetDecoration;
import com.j256.ormlite.dao.CloseableIterator;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class SponsorFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    @Inject
    AnalyticsService mAnalyticsService;

    @Inject
    SponsorService sponsorService;

    /**
     * Label for the header above sponsors without a category; the view binding reads it from
     * resources.
     */
    @BindString(R.string.sponsors_other)
    String sponsorOther;

    @BindView(R.id.sponsor_grid)
    RecyclerView mGrid;
    /**
     * Created without a cursor in onCreateView and fed by onLoadFinished; the span lookup reads
     * it, so it must exist before the grid lays out.
     */
    private SponsorAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Application.injector().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        if (getActivity() != null) {
            getActivity().setTitle(R.string.menu_sponsors);
        }
        mAdapter = new SponsorAdapter(getActivity(), null);
        // Each sponsor takes one of two spans. For example, a header at position 0 takes both
        // spans, and sponsors at positions 1 and 2 share the next row.
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = mAdapter.getItemViewType(position);
                // category headers span the whole row
                if (viewType == -1) {
                    return layoutManager.getSpanCount();
                } else {
                    return 1;
                }
            }
        });
        mGrid.setLayoutManager(layoutManager);
        mGrid.addItemDecoration(new InsetDecoration(getActivity()));
        mGrid.setAdapter(mAdapter);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Started once the grid and adapter exist, so an early result has somewhere to go. On
        // recreation, initLoader reuses the existing loader with id 0 instead of querying again.
        LoaderManager.getInstance(this).initLoader(0, null, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        mAnalyticsService.trackScreen("SPONSORS");
    }

    @Override
    @NonNull
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {

        return new CursorLoader(getActivity()) {
            @Override
            public Cursor loadInBackground() {
                // Runs on a worker thread, so the service queries stay off the main thread.
                List<Cursor> cursors = new LinkedList<>();
                CloseableIterator<SponsorCategory> categories = null;
                try {
                    categories = sponsorService.getSponsorCategoryIterator();
                    while (categories.hasNext()) {
                        final SponsorCategory category = categories.next();
                        // Each category adds a single-row header with id -1 and its name, followed
                        // by its sponsors; for example, two categories give header, sponsors,
                        // header, sponsors.
                        MatrixCursor categoryHeader = new MatrixCursor(new String[]{"id", "categoryName"});
                        categoryHeader.addRow(new String[]{String.valueOf(-1), category.name});
                        cursors.add(categoryHeader);
                        cursors.add(sponsorService.getSponsorCursorByCategory(category));
                    }
                    // The iterator is closed here when the loop finishes; on failure the catch closes it.
                    categories.close();

                    // The "other" header is added only when at least one category exists, so with
                    // no categories the sponsors without a category appear with no header above
                    // them.
                    if (!cursors.isEmpty()) {
                        MatrixCursor homelessCategory = new MatrixCursor(new String[]{"id", "categoryName"});
                        homelessCategory.addRow(new String[]{String.valueOf(-1), sponsorOther});
                        cursors.add(homelessCategory);
                    }
                    cursors.add(sponsorService.getSponsorCursorHavingNoCategory());
                    // MergeCursor presents the cursors end to end in list order, so grid positions
                    // follow the order built above.
                    return new MergeCursor(cursors.toArray(new Cursor[0]));
                } catch (IOException e) {
                    // On failure, every cursor opened so far is closed and the iterator is closed
                    // quietly. The method then returns null, which onLoadFinished passes to the
                    // adapter like any other result.
                    Timber.e(e, "Unable to list Sponsors");
                    for (Cursor cursor : cursors) {
                        cursor.close();
                    }
                    if (categories != null) {
                        categories.closeQuietly();
                    }
                }
                return null;
            }
        };
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        mAdapter.swapCursor(data);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        // Swapping in null lets the adapter stop using a cursor the loader is about to close.
        mAdapter.swapCursor(null);
    }

    @Override
    public int getLayout() {
        return R.layout.sponsor_fragment;
    }
}
