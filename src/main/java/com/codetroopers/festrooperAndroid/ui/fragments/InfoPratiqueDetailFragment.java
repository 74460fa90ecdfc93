/*
 * Shows one practical-information entry in detail. onCreate injects the services, reads the
 * "info_pratique_id" extra from the host activity's intent and looks that entry up through
 * InfoPratiqueService. onCreateView hands the entry to the section adapter and uses its name as
 * the activity title. onResume reports the screen to analytics with the name as a suffix. The
 * entry is loaded once per fragment instance, and these three steps share it through
 * mInfoPratique.
 */
package com.codetroopers.festrooperAndroid.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.analytics.AnalyticsService;
import com.codetroopers.festrooperAndroid.core.Application;
import com.codetroopers.festrooperAndroid.db.entities.InfoPratique;
import com.codetroopers.festrooperAndroid.db.service.InfoPratiqueService;
import com.codetroopers.festrooperAndroid.ui.adapters.InfoPratiqueDetailSectionAdapter;
import com.codetroopers.festrooperAndroid.ui.fragments.core.BaseFragment;
import com.codetroopers.festrooperAndroid.util.UIUtils;
import com.codetroopers.festrooperAndroid.util.recyclerview.VerticalListItemPaddingDecoration;

import javax.inject.Inject;

public class InfoPratiqueDetailFragment extends BaseFragment {

    @BindView(R.id.info_pratique_detail_section_list)
    RecyclerView mList;

    @BindView(R.id.info_pratique_detail_title)
    TextView mTitleView;

    @Inject
    InfoPratiqueService infoPratiqueService;

    @Inject
    AnalyticsService mAnalyticsService;

    /**
     * Stays null when there is no activity, no id extra or no matching record. The title and
     * tracking code check for null, but the adapter receives the value as it is.
     */
    @Nullable
    private InfoPratique mInfoPratique;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come before loadInfo, which calls infoPratiqueService. Swapping these two
        // lines would dereference a null field.
        Application.injector().inject(this);
        this.loadInfo();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The bound view fields are used straight after this call, so they must already be bound
        // when it returns.
        final View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // A TextView only runs a marquee ellipsis while it is selected, so this lets a long title
        // scroll if the layout asks for a marquee.
        this.mTitleView.setSelected(true);
        this.mList.setAdapter(new InfoPratiqueDetailSectionAdapter(this.mInfoPratique, this.getContext()));
        this.mList.setHasFixedSize(true);
        this.mList.setLayoutManager(new LinearLayoutManager(this.getContext()));

        final Context context = this.getContext();

        // The decoration needs a Context, and getContext returns null while the fragment is not
        // attached, so the padding is skipped in that case.
        if (context != null) {
            this.mList.addItemDecoration(new VerticalListItemPaddingDecoration(this.getContext()));
        }

        if (this.getActivity() != null && this.mInfoPratique != null) {
            this.getActivity().setTitle(this.mInfoPratique.name);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (this.mInfoPratique != null) {
            // For an entry named "Parking", the screen is reported with the prefix "INFO_DETAIL_"
            // and "Parking" as the suffix. How the two are joined is left to AnalyticsService.
            mAnalyticsService.trackScreenWithSuffix("INFO_DETAIL_", this.mInfoPratique.name);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public int getLayout() {
        return R.layout.info_pratique_detail_fragment;
    }

    /**
     * With no activity, nothing happens and mInfoPratique stays null. With an activity, a missing
     * extra or an id that has no record also leaves it null, and the activity is then passed to
     * UIUtils.finishActivityAsync. The view can still be created once with a null entry before
     * that takes effect.
     */
    private void loadInfo() {
        if (this.getActivity() != null) {
            final String infoId = this.getActivity().getIntent().getStringExtra("info_pratique_id");

            if (infoId != null) {
                this.mInfoPratique = this.infoPratiqueService.getInfoPratiqueById(infoId);
            }

            if (this.mInfoPratique == null && this.getActivity() != null) {
                UIUtils.finishActivityAsync(this.getActivity());
            }
        }
    }
}
