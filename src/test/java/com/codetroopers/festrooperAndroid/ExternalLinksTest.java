/*
 * Checks the entries of Home's drawer, and its footer ad, that leave the app. Each action is
 * triggered, and the intent Home then starts is read back from the shadow activity. A Custom Tab
 * is recognised by its data URL plus the support-library session extra. The Navig'Tours entry
 * depends on which activities the shadow package manager can resolve, so that test installs them
 * one at a time. Expected URLs come from the festival and the application config served by the
 * injector.
 */
package com.codetroopers.festrooperAndroid;

import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.view.Menu;

import com.codetroopers.festrooperAndroid.core.Application;
import com.codetroopers.festrooperAndroid.ui.activity.HomeActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.codetroopers.festrooperAndroid.InfoScreensTest.home;
import static com.codetroopers.festrooperAndroid.InfoScreensTest.homeIntent;
import static com.codetroopers.festrooperAndroid.InfoScreensTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Ticketing and cashless Custom Tabs, Navig'Tours, the drawer ad. */
@RunWith(RobolectricTestRunner.class)
public class ExternalLinksTest {

    /**
     * getNextStartedActivity removes the recorded intent, so successive calls check successive
     * starts in order.
     */
    private static void assertCustomTab(HomeActivity home, String url) {
        Intent tab = shadowOf(home).getNextStartedActivity();
        assertEquals(url, tab.getDataString());
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));
    }

    @Test
    public void ticketingAndCashlessOpenCustomTabsOnTheDataUrls() {
        // Builds Home from the intent HomeActivity.start makes for the ticketing entry, so the
        // Custom Tab is opened during setup without a tap.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, homeIntent(R.id.nav_drawer_billetterie, null)).setup();
        HomeActivity home = controller.get();
        idleUntil(() -> true);
        Menu menu = ((NavigationView) home.findViewById(R.id.navigation_view)).getMenu();
        // Both entries must be visible before their links are checked.
        assertTrue(menu.findItem(R.id.nav_drawer_billetterie).isVisible() && menu.findItem(R.id.nav_drawer_cashless).isVisible());
        assertCustomTab(home, Application.injector().getFestival().boutiqueURL);
        // The same home object therefore records the cashless tab, and assertCustomTab reads it
        // from there.
        controller.newIntent(homeIntent(R.id.nav_drawer_cashless, null)); // Home is singleTop
        assertCustomTab(home, Application.injector().getDatabaseService().getApplicationConfig().webviewCashless);
    }

    @Test
    public void navigToursFiresItsIntentOrTheMarketLink() throws Exception {
        HomeActivity home = home(R.id.nav_drawer_home, null);
        Menu menu = ((NavigationView) home.findViewById(R.id.navigation_view)).getMenu();
        // with neither Navig'Tours nor a store, nothing is opened
        menu.performIdentifierAction(R.id.nav_drawer_navigtours, 0);
        assertNull(shadowOf(home).getNextStartedActivity());

        // With only a store activity able to view market: URIs, the entry falls back to the store
        // page of the Navig'Tours package.
        install(home, new ComponentName("com.android.vending", "com.android.vending.Details"), Intent.ACTION_VIEW, "market");
        menu.performIdentifierAction(R.id.nav_drawer_navigtours, 0);
        assertEquals("market://details?id=com.codetroopers.transport.tours", shadowOf(home).getNextStartedActivity().getDataString());

        // Once the SEARCH action resolves, it is preferred over the store link and addressed to
        // the Navig'Tours package explicitly.
        install(home, new ComponentName("com.codetroopers.transport.tours", "com.codetroopers.transport.tours.Search"),
                "com.codetroopers.transport.tours.SEARCH", "search");
        menu.performIdentifierAction(R.id.nav_drawer_navigtours, 0);
        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals("com.codetroopers.transport.tours.SEARCH", search.getAction());
        assertEquals("com.codetroopers.transport.tours", search.getPackage());
    }

    /** An app whose activity opens this action on this scheme. */
    private static void install(HomeActivity home, ComponentName activity, String action, String scheme) throws Exception {
        // Implicit activity starts are resolved with CATEGORY_DEFAULT, so a filter without it
        // would match nothing; the scheme limits it to data URIs of that scheme.
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        // A filter can only be attached to an activity the package manager already knows, so the
        // activity is registered first.
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(activity);
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(activity, filter);
    }

    @Test
    public void drawerAdOpensItsLink() {
        HomeActivity home = home(R.id.nav_drawer_home, null);
        // performClick runs the footer's listener directly; the expected link is the drawerAdLink
        // of the application config.
        home.findViewById(R.id.navigation_view_footer_advertisement).performClick();
        assertEquals(Application.injector().getDatabaseService().getApplicationConfig().drawerAdLink,
                shadowOf(home).getNextStartedActivity().getDataString());
    }
}
