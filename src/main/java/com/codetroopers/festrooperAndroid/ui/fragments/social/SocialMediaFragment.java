/*
 * Builds a tabbed social-media screen for the injected festival, with one tab for each non-empty
 * Facebook, Twitter or Instagram link, in that order. onCreateView fills pagerTab with the
 * matching constants and counts them in pagerTabIndex. The inner PagerAdapter reads both values to
 * size the ViewPager and to pick a page for each position: a Twitter timeline fragment, or a
 * web-view fragment loaded with the link. Tabs and pager drive each other, and the tab named in
 * the newInstance arguments opens first. Injection in onCreate must run before onCreateView reads
 * festival.
 */
package com.codetroopers.festrooperAndroid.ui.fragments.social;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.analytics.AnalyticsService;
import com.codetroopers.festrooperAndroid.core.Application;
import com.codetroopers.festrooperAndroid.db.entities.Festival;
import com.codetroopers.festrooperAndroid.ui.fragments.core.BaseFragment;
import com.google.android.material.tabs.TabLayout;

import javax.inject.Inject;

public class SocialMediaFragment extends BaseFragment {

    /**
     * Tab identifiers stored in pagerTab and passed to newInstance. getIndexOfTab compares them
     * with equals, so callers must pass these exact strings.
     */
    public static final String FACEBOOK = "FACEBOOK";
    public static final String TWITTER = "TWITTER";
    public static final String INSTAGRAM = "INSTAGRAM";

    @Inject Festival festival;
    @Inject AnalyticsService mAnalyticsService;

    @BindView(R.id.social_media_fragment_tab_layout) TabLayout mTabLayout;
    @BindView(R.id.social_media_fragment_view_pager) ViewPager mViewPager;

    /**
     * Slots are filled in display order up to pagerTabIndex, which is also the pager's page count.
     * Slots at or past that index stay null.
     */
    String[] pagerTab;
    int pagerTabIndex = 0;


    /**
     * Stores the requested tab under the key that onCreateView reads back. A null or unknown value
     * ends up selecting position 0.
     */
    public static SocialMediaFragment newInstance(@Nullable String pageToShow) {
        Bundle bundle = new Bundle();
        bundle.putString("social_tab_to_show", pageToShow);

        SocialMediaFragment fragment = new SocialMediaFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.social_media_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Inject fields. festival must be set before onCreateView reads its links.
        Application.injector().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // The @BindView fields are used only after this call returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        getActivity().setTitle(R.string.menu_socialmedia);

        // Reset each time the view is built, so a rebuilt view starts filling from slot 0 instead
        // of after the previous view's tabs.
        pagerTab = new String[3];
        pagerTabIndex = 0;
        // Tabs are appended in the fixed order Facebook, Twitter, Instagram, so tab position and
        // pager position agree. For example, with only Twitter and Instagram links, pagerTab
        // becomes [TWITTER, INSTAGRAM, null] and pagerTabIndex becomes 2.
        boolean hasFacebook = !TextUtils.isEmpty(festival.links.facebook);
        boolean hasTwitter = !TextUtils.isEmpty(festival.links.twitter);
        boolean hasInstagram = !TextUtils.isEmpty(festival.links.instagram);

        if (hasFacebook) {
            mTabLayout.addTab(mTabLayout.newTab().setText(R.string.social_media_fragment_tab_title_facebook));
            pagerTab[pagerTabIndex] = FACEBOOK;
            pagerTabIndex++;
        }
        if (hasTwitter) {
            mTabLayout.addTab(mTabLayout.newTab().setText(R.string.social_media_fragment_tab_title_twitter));
            pagerTab[pagerTabIndex] = TWITTER;
            pagerTabIndex++;
        }
        if (hasInstagram) {
            mTabLayout.addTab(mTabLayout.newTab().setText(R.string.social_media_fragment_tab_title_instagram));
            pagerTab[pagerTabIndex] = INSTAGRAM;
            pagerTabIndex++;
        }

        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than the activity's.
        final PagerAdapter adapter = new PagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(adapter);
        // Swiping moves the tab indicator, and the tab listener below does the reverse, so either
        // control drives the other.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // set correct Social tab
        Bundle bundle = getArguments();
        if (bundle != null) {
            String socialTabToShow = bundle.getString("social_tab_to_show");
            // Continuing the example above, a request for INSTAGRAM resolves to index 1.
            mViewPager.setCurrentItem(getIndexOfTab(socialTabToShow));
        }

        return view;
    }

    /**
     * Searches only the filled slots. Returns 0 when nothing matches, including for a null
     * argument, because equals(null) is false.
     */
    private int getIndexOfTab(String facebook) {
        for (int i = 0; i < pagerTabIndex; i++) {
            if (pagerTab[i].equals(facebook)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen records another view.
        mAnalyticsService.trackScreen("SOCIALS");
    }

    /**
     * An inner class, so it can read pagerTab, pagerTabIndex and festival from the enclosing
     * fragment. A state adapter may destroy off-screen pages and call getItem again to rebuild
     * them.
     */
    class PagerAdapter extends FragmentStatePagerAdapter {

        /**
         * The single-argument FragmentStatePagerAdapter constructor is deprecated in androidx,
         * hence the suppression.
         */
        @SuppressWarnings("deprecation")
        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // position is always below getCount, so it lands on a filled slot.
            String tab = pagerTab[position];
            switch (tab) {
                case FACEBOOK:
                    return getSocialMediaFragmentTabWebview(festival.links.facebook);
                case TWITTER:
                    return new SocialMediaFragmentTabTwitter();
                case INSTAGRAM:
                    return getSocialMediaFragmentTabWebview(festival.links.instagram);
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            return pagerTabIndex;
        }
    }

    @NonNull
    private SocialMediaFragmentTabWebview getSocialMediaFragmentTabWebview(String url) {
        SocialMediaFragmentTabWebview socialMediaFragmentTabWebview = new SocialMediaFragmentTabWebview();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        socialMediaFragmentTabWebview.setArguments(bundle);
        return socialMediaFragmentTabWebview;
    }
}
