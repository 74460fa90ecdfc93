/*
 * Lists practical-information entries read from a database cursor. onCreateView sets the activity
 * title and prepares a RecyclerView whose adapter starts with no cursor. Each onResume restarts
 * loader 0, which reads the cursor from InfoPratiqueService in the background, and onLoadFinished
 * swaps it into the adapter. onLoaderReset swaps in null so the adapter lets go of a cursor the
 * loader is releasing.
 */
package com.codetroopers.festrooperAndroid.ui.fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.analytics.AnalyticsService;
import com.codetroopers.festrooperAndroid.core.Application;
import com.codetroopers.festrooperAndroid.db.service.InfoPratiqueService;
import com.codetroopers.festrooperAndroid.ui.adapters.InfoPratiqueAdapter;
import com.codetroopers.festrooperAndroid.ui.fragments.core.BaseFragment;
import com.codetroopers.festrooperAndroid.util.recyclerview.DividerItemDecorator;

import javax.inject.Inject;

public class InfoPratiqueListFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    @Inject
    AnalyticsService mAnalyticsService;

    @Inject
    InfoPratiqueService infoPratiqueService;

    @BindView(R.id.info_pratique_list)
    RecyclerView mList;

    private InfoPratiqueAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before onResume, where both injected services are first used.
        Application.injector().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This method inflates the xml layout linked to this fragment
        final View rootView = super.onCreateView(inflater, container, savedInstanceState);

        if (this.getActivity() != null) {
            this.getActivity().setTitle(R.string.menu_info_pratique);
        }

        // The adapter starts with a null cursor and only gets rows once the loader delivers them.
        mAdapter = new InfoPratiqueAdapter(this.getActivity(), null);
        setHasOptionsMenu(true);
        mList.setAdapter(mAdapter);
        mList.setHasFixedSize(true);
        mList.addItemDecoration(new DividerItemDecorator(this.getActivity(), 1));
        mList.setLayoutManager(new LinearLayoutManager(this.getActivity()));

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // restartLoader, unlike initLoader, drops the previous result, so each return to the
        // screen runs the query again and picks up changes made elsewhere. Id 0 is the only loader
        // this fragment starts.
        LoaderManager.getInstance(this).restartLoader(0, null, this);
        mAnalyticsService.trackScreen("INFO");
    }

    @Override
    public int getLayout() {
        return R.layout.info_pratique_list_fragment;
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Only loadInBackground is overridden, so the CursorLoader runs the service query off the
        // main thread in place of a content-provider query. The id and args parameters are
        // ignored.
        return new CursorLoader(getActivity()) {
            @Override
            public Cursor loadInBackground() {
                return infoPratiqueService.getInfoPratiqueCursor();
            }
        };
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        mAdapter.swapCursor(data);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        mAdapter.swapCursor(null);
    }
}
