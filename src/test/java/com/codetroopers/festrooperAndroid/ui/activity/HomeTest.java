/*
 * Drives the dashboard and the navigation drawer of HomeActivity under Robolectric, with the
 * looper paused so each step is run by hand. homeAt fixes the dev mode's notion of now before Home
 * is built, then waits until the grid adapter has any items. card binds one position through the
 * adapter, texts flattens a view tree into one string, and cards gathers that string for every
 * position. The first test reads the countdown, guest and next-event cards before the festival and
 * the live and next cards during it, clicking cards to check the page each opens. The second test
 * toggles the drawer from the toolbar, then walks every visible menu item and records the
 * activity, link or fragment it leads to.
 */
package com.codetroopers.festrooperAndroid.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.codetroopers.festrooperAndroid.AppLauncher.App;
import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.core.Application;
import com.codetroopers.festrooperAndroid.db.entities.Festival;
import com.codetroopers.festrooperAndroid.ui.fragments.devMode.DevModeNowFragment;
import com.google.android.material.navigation.NavigationView;

import hirondelle.date4j.DateTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The dashboard cards by date, a card opens its page, and every drawer item opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** Sets the dev mode's fake now, then opens Home and waits for its cards. */
    static ActivityController<HomeActivity> homeAt(DateTime now) throws Exception {
        // The fragment is never attached; it is built and injected only to reach nowDateTime, and
        // inject has to run before set so that field is supplied.
        DevModeNowFragment devMode = new DevModeNowFragment();
        Application.injector().inject(devMode);
        devMode.nowDateTime.set(now);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, App.launchIntent(HomeActivity.class.getName(), "")).setup();
        HomeActivity home = controller.get();
        // Polls at most 50 times, about 5 s in all, and stops as soon as the grid has any item;
        // the real sleep gives work outside the main looper time to progress, and idle then
        // delivers what it posted. If the grid is still empty, the controller is returned anyway
        // and the caller's assertions fail.
        for (int i = 0; i < 50 && grid(home).getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return controller;
    }

    static RecyclerView grid(HomeActivity home) {
        return home.findViewById(R.id.artist_grid);
    }

    /** Binds the card at a position as the grid would and returns its view. */
    static View card(HomeActivity home, int position) {
        // A fresh holder is created and bound through the adapter rather than read from laid-out
        // children, so any position can be read whether or not the RecyclerView placed it. The
        // idle runs anything binding posted.
        RecyclerView.Adapter adapter = grid(home).getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(grid(home), adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        shadowOf(Looper.getMainLooper()).idle();
        return holder.itemView;
    }

    /**
     * A TextView gives its text even when hidden, because it is tested before visibility. A
     * ViewGroup counts only when VISIBLE and joins its non-empty child texts with single spaces.
     * Any other view gives "". For example, a visible row holding "9:00 PM", an empty label and
     * "Loire Stage" gives "9:00 PM Loire Stage".
     */
    static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String t = texts(((ViewGroup) v).getChildAt(i));
                if (!t.isEmpty()) b.append(b.length() > 0 ? " " : "").append(t);
            }
        }
        return b.toString();
    }

    static List<String> cards(HomeActivity home) {
        List<String> cards = new ArrayList<>();
        for (int i = 0; i < grid(home).getAdapter().getItemCount(); i++) cards.add(texts(card(home, i)));
        return cards;
    }

    @Test
    public void cardsBeforeAndDuringTheFestivalOpenTheirPages() throws Exception {
        Festival festival = Application.injector().getFestival();
        long start = festival.getStartTimeInMillis();
        // (2 × 24 + 3) × 60 + 4 = 3064 minutes, or 183,840,000 ms, and 30 s more are taken off, so
        // now is 2 days 3 h 4 min 30 s before the start. The extra half minute keeps the shown
        // minute away from a boundary, both here and after the one-minute idle below.
        ActivityController<HomeActivity> home = homeAt(DateTime.forInstant(start - ((2 * 24 + 3) * 60 + 4) * 60_000L - 30_000, Festival.FESTIVAL_TIMEZONE));
        HomeActivity before = home.get();
        List<String> cards = cards(before);
        // countdown, the 6 guests, then "next" and the 7 main events
        assertEquals("2 days 3 hours 4 minutes", cards.get(0));
        // Index 7 is the first card after the countdown at 0 and the 6 guests at 1 to 6. The 15
        // cards are 1 + 6 + 1 + 7.
        assertEquals(before.getString(R.string.next), cards.get(7));
        assertEquals(15, cards.size());
        // The bound countdown view is kept and re-read after a minute of looper time, so it has to
        // update itself. With 2 days 3 h 3 min 30 s left, it shows 3 minutes.
        View countdown = card(before, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals("2 days 3 hours 3 minutes", texts(countdown));

        // Position 1 is the first guest, so the click opens an artist page.
        card(before, 1).findViewById(R.id.home_artist_ripple_view).performClick();
        Intent artist = shadowOf(before).getNextStartedActivity();
        assertEquals(ArtistDetailActivity.class.getName(), artist.getComponent().getClassName());

        // The first Home is paused and stopped before a second one is built at a new now.
        home.pause().stop();
        // The evening time falls inside Lumen Drift's 9:00 to 10:30 PM slot, so the grid holds
        // only a live card and a next card, each preceded by its header.
        HomeActivity during = homeAt(new DateTime("2027-07-02 21:30:00")).get();
        assertEquals(Arrays.asList(during.getString(R.string.live_now), "Lumen Drift 9:00 PM > 10:30 PM Loire Stage",
                during.getString(R.string.next), "Nova Kestrel 11:00 PM > 12:30 AM Loire Stage"), cards(during));
        // Position 1 is the live event's card, and it opens the event page with that event's id.
        card(during, 1).findViewById(R.id.home_artist_ripple_view).performClick();
        Intent event = shadowOf(during).getNextStartedActivity();
        assertEquals(ProgEventDetailActivity.class.getName(), event.getComponent().getClassName());
        assertEquals("event-01", event.getStringExtra("program_event_id"));
    }

    @Test
    public void everyDrawerItemOpensItsScreen() throws Exception {
        App.bindServices();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, App.launchIntent(HomeActivity.class.getName(), "")).setup().get();
        NavigationView nav = home.findViewById(R.id.navigation_view);
        // the toolbar's drawer button opens the drawer and closes it again
        Toolbar toolbar = home.getToolbar();
        assertNotNull(toolbar.getNavigationIcon());
        DrawerLayout drawer = home.findViewById(R.id.drawer);
        // The first pass opens the drawer and the second closes it. Each pass clicks every
        // ImageButton in the toolbar, where the navigation icon sits.
        for (boolean open : new boolean[]{true, false}) {
            for (int i = 0; i < toolbar.getChildCount(); i++) {
                if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
            }
            // no frames are drawn here: the drawer's slide is stepped as each frame would
            for (int frame = 0; frame < 30; frame++) {
                // 30 steps of 16 ms, about 480 ms, give the settle animation room to finish.
                // computeScroll moves it one step each time.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                drawer.computeScroll();
            }
            assertEquals(open, drawer.isDrawerOpen(nav));
        }
        List<String> opened = new ArrayList<>();
        // Each item is selected through the menu, and onDrawerClosed is called directly, as a
        // closing drawer would, before the looper runs. A started component is recorded by short
        // class name and then built and set up. An intent with only data is recorded by its link.
        // Otherwise the fragment now in main_fragment is recorded.
        for (int i = 0; i < nav.getMenu().size(); i++) {
            MenuItem item = nav.getMenu().getItem(i);
            if (!item.isVisible()) continue;
            nav.getMenu().performIdentifierAction(item.getItemId(), 0);
            home.onDrawerClosed(nav);
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(home).getNextStartedActivity();
            if (started != null && started.getComponent() != null) {
                // getShortClassName drops the package prefix, so classes inside the app package
                // show as ".ui.activity.X".
                opened.add(item.getTitle() + "=" + started.getComponent().getShortClassName());
                Robolectric.buildActivity(App.activityClass(started), started).setup();
                shadowOf(Looper.getMainLooper()).idle();
            } else if (started != null && started.getData() != null) {
                opened.add(item.getTitle() + "=" + started.getData());
            } else {
                opened.add(item.getTitle() + "=" + home.getSupportFragmentManager().findFragmentById(R.id.main_fragment).getClass().getSimpleName());
            }
        }
        // The order follows the menu, and hidden items are skipped. Both programme items land on
        // the same fragment class.
        assertEquals(Arrays.asList("Accueil=ArtistGridFragment", "Le festival=.ui.activity.FestivalActivity",
                "Artistes=ArtistListFragment", "Main programme=ScheduleTabbedMainFragment", "The Off=ScheduleTabbedMainFragment",
                "Plan=MapFragment", "Notifications=NotificationListFragment", "Infos pratiques=InfoPratiqueListFragment",
                "Welcome=.ui.activity.InfoPratiqueDetailActivity", "Réseaux sociaux=SocialMediaFragment", "Partenaires=SponsorFragment",
                "Participants=AttendeeListFragment", "Billetterie=https://festival.example.org/tickets",
                "Cashless=https://cashless.example.org", "Paramètres=SettingsFragment", "À propos=AboutFragment"), opened);

        // back pops to the previous page and its drawer item
        home.onBackPressed();
        // The last item walked is the about page, so one back step returns to the settings page,
        // and its drawer item is checked again.
        assertEquals(R.id.nav_drawer_settings, nav.getCheckedItem().getItemId());
        assertEquals("SettingsFragment", home.getSupportFragmentManager().findFragmentById(R.id.main_fragment).getClass().getSimpleName());
    }
}
