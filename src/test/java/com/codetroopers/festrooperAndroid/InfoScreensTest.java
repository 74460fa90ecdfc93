/*
 * Exercises the info screens reached from Home's drawer and provides helpers that other
 * Robolectric tests import. home and homeIntent open Home on a drawer entry through
 * HomeActivity.start. idleUntil pumps the main looper while background loaders catch up, click
 * taps through ButterKnife's debouncer, and loadedList waits for a RecyclerView to bind rows. Each
 * test opens one entry and waits for its content. It then taps and reads the intent the screen
 * started from the shadow activity. Expected texts and counts come from the festival data bundled
 * for the test locale.
 */
package com.codetroopers.festrooperAndroid;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.SwitchPreferenceCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.codetroopers.festrooperAndroid.core.Application;
import com.codetroopers.festrooperAndroid.db.entities.Festival;
import com.codetroopers.festrooperAndroid.service.PreferencesService;
import com.codetroopers.festrooperAndroid.ui.activity.FestivalActivity;
import com.codetroopers.festrooperAndroid.ui.activity.HomeActivity;
import com.codetroopers.festrooperAndroid.ui.activity.InfoPratiqueDetailActivity;
import com.codetroopers.festrooperAndroid.ui.fragments.FestivalFragment;
import com.codetroopers.festrooperAndroid.ui.fragments.SettingsFragment;
import com.codetroopers.festrooperAndroid.ui.fragments.social.SocialMediaFragment;
import com.codetroopers.festrooperAndroid.util.UIUtils;
import com.google.android.material.tabs.TabLayout;
import com.mikepenz.aboutlibraries.ui.LibsActivity;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The festival, practical info, settings, sponsors, social and about screens: each from Home's drawer entry. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    /** Home opened on a drawer entry the way HomeActivity.start asks for it. */
    static HomeActivity home(int menuItem, Map<String, String> extras) {
        // One looper round after setup lets work posted during setup run before the caller
        // inspects the screen.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, homeIntent(menuItem, extras)).setup().get();
        idleUntil(() -> true);
        return home;
    }

    static Intent homeIntent(int menuItem, Map<String, String> extras) {
        // A plain Activity serves as caller. The shadow records the intent that HomeActivity.start
        // asks to start instead of running it, so reading it back yields exactly what start
        // builds, extras included.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        HomeActivity.start(caller, menuItem, extras);
        return shadowOf(caller).getNextStartedActivity();
    }

    /** Runs the main looper (and lets background loaders finish) until the condition holds. */
    static void idleUntil(BooleanSupplier done) {
        // Each round gives 100 ms of looper time, which fires delayed messages, plus 20 ms of real
        // sleep, which gives real background threads time to post their results. After 100 rounds
        // (10 s looper time, about 2 s real) the condition counts as failed. With () -> true it
        // runs exactly one round.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // idleUntil declares no checked exceptions, so an interrupt surfaces as a test
                // failure.
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not reached");
    }

    /**
     * A tap. ButterKnife's @OnClick takes one tap per turn of the main looper, through a static
     * flag that a test ending right after a tap leaves off: it is turned back on first.
     */
    public static void click(View view) {
        try {
            // The field is private and static, so it is set through reflection with a null target.
            // A renamed field fails the test with an AssertionError.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        // idle() runs everything the click posted before the caller looks for started activities.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static RecyclerView loadedList(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        // Waits for an adapter, at least one item and at least one laid-out child, so
        // findViewHolderForAdapterPosition(0) can return a holder. A list that stays empty never
        // satisfies this and fails after idleUntil's limit.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        return list;
    }

    static Fragment page(HomeActivity home) {
        // Home shows each drawer page as the fragment held in R.id.main_fragment.
        return home.getSupportFragmentManager().findFragmentById(R.id.main_fragment);
    }

    @Test
    public void festivalEntryOpensFestivalPageWithContactsAndTicketFab() throws Exception {
        // The festival entry makes Home start FestivalActivity; follow starts it and returns the
        // screen it ends on.
        FestivalActivity activity = (FestivalActivity) AppLauncher.App.follow(home(R.id.nav_drawer_festival, null));
        Festival festival = Application.injector().getFestival();

        assertEquals(festival.name, activity.getTitle().toString());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.festival_fragment) instanceof FestivalFragment);
        WebView description = activity.findViewById(R.id.activity_description);
        // The description is loaded with loadDataWithBaseURL; the shadow keeps the last data, so
        // the festival's text can be searched in it.
        assertTrue(shadowOf(description).getLastLoadDataWithBaseURL().data.contains("Festival Example"));
        assertEquals(5, ((android.view.ViewGroup) activity.findViewById(R.id.activity_links)).getChildCount());
        assertEquals(activity.getString(R.string.contact_festival_mail), ((TextView) activity.findViewById(R.id.view_address_text_mail)).getText().toString());
        assertEquals(activity.getString(R.string.contact_festival_tel), ((TextView) activity.findViewById(R.id.view_address_text_tel)).getText().toString());

        View fab = activity.findViewById(R.id.fab);
        assertEquals(View.VISIBLE, fab.getVisibility());
        click(fab);
        // The ticket FAB opens the festival's shop URL as a Custom Tab, recognised by the
        // support-library session extra.
        Intent tab = shadowOf(activity).getNextStartedActivity();
        assertEquals(festival.boutiqueURL, tab.getDataString());
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));
    }

    @Test
    public void practicalInfosOpenTheirDetailAndLinkButtonsOpenTheirUrl() throws Exception {
        HomeActivity home = home(R.id.nav_drawer_infopratique, null);
        RecyclerView list = loadedList(home, R.id.info_pratique_list);
        assertEquals(2, list.getAdapter().getItemCount()); // the menu entry "Welcome" is not listed
        click(list.findViewHolderForAdapterPosition(0).itemView);
        Intent detailIntent = shadowOf(home).getNextStartedActivity();
        // The first row is the info with id info-access, passed to the detail screen as the
        // info_pratique_id extra.
        assertEquals("info-access", detailIntent.getStringExtra("info_pratique_id"));

        // Makes binding to MusicService hand over a real binder, which Robolectric does not do by
        // itself, before the detail screen is set up.
        AppLauncher.App.bindServices();
        Activity detail = Robolectric.buildActivity(InfoPratiqueDetailActivity.class, detailIntent).setup().get();
        RecyclerView sections = loadedList(detail, R.id.info_pratique_detail_section_list);
        assertEquals("Getting there", detail.getTitle().toString());
        assertEquals(2, sections.getAdapter().getItemCount());
        // Each section row holds its own nested RecyclerView of link buttons; the first button of
        // the first section carries the transport timetable link.
        RecyclerView buttons = sections.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.info_pratique_section_buttons);
        click(buttons.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("https://transport.example.org/horaires", shadowOf(detail).getNextStartedActivity().getDataString());
        // a button without icon keeps its name
        RecyclerView plainButtons = sections.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.info_pratique_section_buttons);
        assertEquals("Loire à Vélo", ((TextView) plainButtons.findViewHolderForAdapterPosition(0).itemView).getText().toString());

        // an info that is a menu entry opens from the drawer
        Activity welcome = AppLauncher.App.follow(home("info-welcome".hashCode(), null));
        assertTrue(welcome instanceof InfoPratiqueDetailActivity);
        assertEquals("Welcome", welcome.getTitle().toString());
    }

    @Test
    public void settingsSwitchTurnsPushOff() {
        HomeActivity home = home(R.id.nav_drawer_settings, null);
        SettingsFragment settings = (SettingsFragment) page(home);
        // The push switch starts checked. Row 0 of the preference list is that switch, so clicking
        // it turns push off.
        SwitchPreferenceCompat push = settings.findPreference("settings_allow_receive_push");
        assertTrue(push.isChecked());
        click(settings.getListView().findViewHolderForAdapterPosition(0).itemView);
        // Read back through a new PreferencesService over the injector's shared preferences, the
        // store the switch writes to.
        assertTrue(!new PreferencesService(Application.injector().getSharedPreferences()).isAllowPushNotifEnabled());
    }

    @Test
    public void sponsorsAreGroupedByCategoryAndOpenTheirUrl() {
        HomeActivity home = home(R.id.nav_drawer_sponsor, null);
        RecyclerView grid = loadedList(home, R.id.sponsor_grid);
        // Each category gives its header row plus one row per sponsor, so 2 × (1 + 2) = 6, and the
        // "other" header makes 7.
        assertEquals(7, grid.getAdapter().getItemCount()); // 2 categories of 2, then the "other" header
        assertEquals("Partners", ((TextView) grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sponsor_section_text)).getText().toString());
        // Position 1 is the first sponsor under the Partners header.
        click(grid.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("https://brasserie.example.org", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void socialTabToShowSelectsTheTabAndWebTabsLoadFestivalLinks() {
        // The social_tab_to_show extra picks the opening tab: INSTAGRAM is expected at pager index
        // 2 of the 3 tabs.
        HomeActivity home = home(R.id.nav_drawer_socialmedia, Collections.singletonMap("social_tab_to_show", SocialMediaFragment.INSTAGRAM));
        assertTrue(page(home) instanceof SocialMediaFragment);
        assertEquals(3, ((TabLayout) home.findViewById(R.id.social_media_fragment_tab_layout)).getTabCount());
        ViewPager pager = home.findViewById(R.id.social_media_fragment_view_pager);
        assertEquals(2, pager.getCurrentItem());
        // The pager's child views are not ordered by page index, so the Instagram page is found by
        // the URL its WebView loaded.
        assertEquals(Application.injector().getFestival().links.instagram, shadowOf(findLoaded(pager, "instagram")).getLastLoadedUrl());

        // Page 1 is selected without smooth scrolling. The wait lasts until its tweet list exists
        // and is visible, after which the placeholder must be gone.
        pager.setCurrentItem(1, false);
        idleUntil(() -> home.findViewById(R.id.social_media_fragment_tweets_listview) != null
                && home.findViewById(R.id.social_media_fragment_tweets_listview).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.findViewById(R.id.social_media_fragment_tweets_placeholder).getVisibility());
    }

    /**
     * Returns the first pager child whose WebView last loaded a URL containing part, and fails if
     * none did, as when that page was never created.
     */
    private static WebView findLoaded(ViewPager pager, String part) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            WebView w = pager.getChildAt(i).findViewById(R.id.social_media_fragment_tab_webview_webview);
            if (w != null && shadowOf(w).getLastLoadedUrl() != null && shadowOf(w).getLastLoadedUrl().contains(part)) return w;
        }
        throw new AssertionError("no page loads " + part);
    }

    @Test
    public void aboutShowsVersionsAndVersionTapsStayClosedInRelease() {
        HomeActivity home = home(R.id.nav_drawer_about, null);
        TextView version = home.findViewById(R.id.about_fragment_version);
        // The expected text is built from the same string resource, with the version name, the
        // version code and the data version id stored in preferences.
        assertEquals(home.getString(R.string.about_fragment_app_version_client, UIUtils.getVersionNumber(),
                UIUtils.getVersionCode().toString(), new PreferencesService(Application.injector().getSharedPreferences()).getDataCurrentVersionId()),
                version.getText().toString());
        // click idles the looper after each tap, so the debouncer lets all three taps through;
        // still no activity is started.
        for (int i = 0; i < 3; i++) click(version);
        assertNull(shadowOf(home).getNextStartedActivity()); // Constants.ApplicationConfig.enableDevMode() is BuildConfig.DEBUG
        // Each getNextStartedActivity removes one start, so the privacy link and then the
        // libraries screen are checked in the order they were tapped.
        click(home.findViewById(R.id.about_fragment_privacy_policy));
        assertEquals("http://privacy.example/privacy_policy.html", shadowOf(home).getNextStartedActivity().getDataString());
        click(home.findViewById(R.id.about_fragment_view_libraries_button));
        assertEquals(LibsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
