/*
 * Shows stored notifications and lets the user open notification settings or delete all
 * notifications. Loading follows the cursor-loader pattern: onResume and the delete confirmation
 * both restart loader 0, which reads NotificationService.getNotifications() in the background.
 * onLoadFinished swaps the cursor into the adapter and switches between the list and an
 * empty-state layout depending on the row count. The options menu adds a settings icon tinted with
 * the theme's primary text colour.
 */
package com.codetroopers.festrooperAndroid.ui.fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.analytics.AnalyticsService;
import com.codetroopers.festrooperAndroid.core.Application;
import com.codetroopers.festrooperAndroid.db.service.NotificationService;
import com.codetroopers.festrooperAndroid.ui.activity.NotificationSettingsActivity;
import com.codetroopers.festrooperAndroid.ui.adapters.NotificationAdapter;
import com.codetroopers.festrooperAndroid.ui.fragments.core.BaseFragment;
import com.codetroopers.festrooperAndroid.util.UIUtils;
import com.codetroopers.festrooperAndroid.util.recyclerview.DividerItemDecorator;

import javax.inject.Inject;

public class NotificationListFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    @Inject
    AnalyticsService mAnalyticsService;

    @Inject
    NotificationService notificationService;

    @BindView(R.id.notification_list)
    RecyclerView mList;

    @BindView(R.id.notification_list_empty_view)
    LinearLayout mEmptyViewLinearLayout;

    private NotificationAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Application.injector().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This method inflates the xml layout linked to this fragment
        final View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // Without this call, the framework does not send onCreateOptionsMenu or
        // onOptionsItemSelected to this fragment.
        setHasOptionsMenu(true);

        if (this.getActivity() != null) {
            this.getActivity().setTitle(R.string.menu_notification);
        }

        // The adapter starts with a null cursor and is only filled when the loader delivers.
        mAdapter = new NotificationAdapter(this.getActivity(), null);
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
        // Restarting on every resume discards the old cursor and queries again, so the list
        // reflects notifications that arrived while the screen was hidden.
        LoaderManager.getInstance(this).restartLoader(0, null, this);
        mAnalyticsService.trackScreen("NOTIFICATIONS");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_notification_list, menu);
        // The settings item may be absent from the inflated menu, hence the null check. When the
        // item is present, its icon is replaced by a tinted copy. requireContext throws if the
        // fragment is detached.
        MenuItem item = menu.findItem(R.id.notification_list_action_topics);

        if (item != null) {
            item.setIcon(UIUtils.getColoredDrawable(this.requireContext(), R.drawable.ic_settings_black_24dp, UIUtils.getTextColorPrimaryResourceId(this.requireContext())));
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        /* Handle item selection */

        if (this.getContext() != null) {
            // Items are only handled while a Context is available. Without one, or for any other
            // item id, the selection falls through to the superclass.
            switch (item.getItemId()) {
                case R.id.notification_list_action_topics:
                    NotificationSettingsActivity.Companion.launch(this.getContext());
                    return true;
                case R.id.notification_list_action_delete_all:
                    // Nothing is deleted until the positive button is pressed; the cancel button
                    // only dismisses the dialog. Restarting loader 0 afterwards lets the list and
                    // the empty view show the result without leaving the screen.
                    new AlertDialog.Builder(this.getContext(), R.style.AlertDialog)
                            .setMessage(this.getContext().getString(R.string.notifications_delete_all_text))
                            .setPositiveButton(R.string.general_delete, (dialog, which) -> {
                                notificationService.deleteAllNotification();
                                LoaderManager.getInstance(this).restartLoader(0, null, this);
                            })
                            .setNegativeButton(android.R.string.cancel, null)
                            .show();
                    return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public int getLayout() {
        return R.layout.notification_list_fragment;
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Only loadInBackground is overridden, so the service query runs off the main thread. The
        // id and args parameters go unused because this fragment only starts loader 0.
        return new CursorLoader(getActivity()) {
            @Override
            public Cursor loadInBackground() {
                return notificationService.getNotifications();
            }
        };
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        mAdapter.swapCursor(data);

        // For example, right after deleting every notification the count is 0, so the list becomes
        // GONE and the empty layout becomes VISIBLE. GONE is used rather than INVISIBLE so the
        // hidden view takes no space.
        if (data.getCount() > 0) {
            mList.setVisibility(View.VISIBLE);
            mEmptyViewLinearLayout.setVisibility(View.GONE);
        } else {
            mList.setVisibility(View.GONE);
            mEmptyViewLinearLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        // Visibility is left as it was; only the adapter gives up its cursor here.
        mAdapter.swapCursor(null);
    }
}
