/*
 * Shows the About screen. It fills in the festival blurb, the app icon, the version text and a
 * fixed set of social links, and it handles three taps. The libraries button opens the
 * aboutlibraries screen, the privacy link opens a web page, and repeated taps on the version can
 * open the developer screen. Views and click handlers are bound by AboutFragment_ViewBinding. The
 * services and the festival come from Dagger through Application.injector() in onCreateView.
 * nbClickVersion is the only state, and onResume resets it.
 */
package com.codetroopers.festrooperAndroid.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.analytics.AnalyticsService;
import com.codetroopers.festrooperAndroid.core.Application;
import com.codetroopers.festrooperAndroid.core.Constants;
import com.codetroopers.festrooperAndroid.db.entities.Festival;
import com.codetroopers.festrooperAndroid.db.entities.SocialLink;
import com.codetroopers.festrooperAndroid.service.PreferencesService;
import com.codetroopers.festrooperAndroid.ui.activity.devMode.DevModeActivity;
import com.codetroopers.festrooperAndroid.ui.components.widget.SocialLinks;
import com.codetroopers.festrooperAndroid.ui.fragments.core.BaseFragment;
import com.codetroopers.festrooperAndroid.util.IntentUtils;
import com.codetroopers.festrooperAndroid.util.UIUtils;
import com.mikepenz.aboutlibraries.Libs;
import com.mikepenz.aboutlibraries.LibsBuilder;

import javax.inject.Inject;

public class AboutFragment extends BaseFragment {

    @BindView(R.id.about_fragment_view_libraries_button)
    Button aboutLibrariesButton;
    @Inject
    AnalyticsService mAnalyticsService;
    @Inject
    Festival festival;
    @Inject
    PreferencesService mPreferencesService;
    @BindView(R.id.about_fragment_version)
    TextView textViewVersion;
    @BindView(R.id.about_fragment_codetroopers_links)
    SocialLinks mLinks;
    @BindView(R.id.about_fragment_app_icon)
    ImageView imageViewAboutIcon;
    @BindView(R.id.about_fragment_content)
    TextView mAboutContentTextView;
    @BindString(R.string.title_about_fragment_libs)
    String title;
    /**
     * This counts taps on the version text since the last onResume and is compared against 2 in
     * onClickVersionNumber.
     */
    private int nbClickVersion = 0;

    @Override
    public int getLayout() {
        return R.layout.about_fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Injection runs here, before festival and mPreferencesService are read below. Reading
        // them any earlier would find them null.
        Application.injector().inject(this);

        // Set title in activity ;
        getActivity().setTitle(R.string.menu_about);

        // The splash_text format receives the festival name as its argument.
        mAboutContentTextView.setText(getResources().getString(R.string.splash_text, festival.name));
        this.imageViewAboutIcon.setImageDrawable(UIUtils.getAppIcon(getActivity()));
        // The version format takes three arguments in order: the version number, the version code
        // as a string, and the data version id stored in preferences.
        this.textViewVersion.setText(getString(R.string.about_fragment_app_version_client,
                UIUtils.getVersionNumber(),
                UIUtils.getVersionCode().toString(),
                mPreferencesService.getDataCurrentVersionId()));

        // Only four fields are set, so setLinks adds just the website, twitter, facebook and
        // github icons, in that order. The one-argument setLinks also makes the row visible.
        final SocialLink socialLinks = new SocialLink();
        socialLinks.website = "https://studio.example";
        socialLinks.twitter = "https://twitter.com/examplestudio";
        socialLinks.facebook = "https://facebook.com/pages/Example-Studio/100000000000000";
        socialLinks.github = "https://github.com/example-studio";
        this.mLinks.setLinks(socialLinks);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mAnalyticsService.trackScreen("ABOUT");
        // The reset means three new taps are needed after each return to this screen.
        nbClickVersion = 0;
    }

    @OnClick(R.id.about_fragment_view_libraries_button)
    public void onClickAboutLibraries() {
        // With auto-detection off, only the libraries named here are listed. withFields passes the
        // R.string fields, from which aboutlibraries reads its library data held in string
        // resources.
        new LibsBuilder()
                .withLibraries("BetterPickers", "Butterknife", "Dagger2", "Gson", "Guava", "Picasso", "Retrofit", "Timber", "Crashlytics")
                .withFields(R.string.class.getFields())
                //provide a style (optional) (LIGHT, DARK, LIGHT_DARK_TOOLBAR)
                .withActivityStyle(Libs.ActivityStyle.LIGHT_DARK_TOOLBAR)
                .withAutoDetect(false)
                .withAboutVersionShown(true)
                .withVersionShown(false)
                .withLicenseShown(true)
                .withLicenseDialog(false)
                .withActivityTitle(title)
                .start(getActivity());
    }

    @OnClick(R.id.about_fragment_privacy_policy)
    public void onClickPrivacyPolicy() {
        IntentUtils.goToUrlIntent(getActivity(), "http://privacy.example/privacy_policy.html");
    }

    @OnClick(R.id.about_fragment_version)
    public void onClickVersionNumber() {
        // If dev mode is disabled, the && stops before the increment, so the counter never moves.
        // If it is enabled, the first and second taps raise it to 1 and 2, which is not above 2.
        // The third tap makes it 3 and launches the developer screen. Every later tap launches it
        // again until onResume resets the count.
        if (Constants.ApplicationConfig.enableDevMode() && ++nbClickVersion > 2) {
            final FragmentActivity activity = getActivity();
            // getActivity returns null when the fragment is not attached, and in that case the tap
            // does nothing.
            if (activity != null) {
                DevModeActivity.Companion.launch(activity);
            }
        }
    }
}
