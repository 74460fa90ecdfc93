package com.codetroopers.festrooperAndroid.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.codetroopers.festrooperAndroid.AppLauncher.App;
import com.codetroopers.festrooperAndroid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The festrooper://<host> links, as the system delivers them to DeepLinkActivity. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    /** Opens the link and returns what DeepLinkActivity started (null: nothing); it always closes. */
    static Intent open(String uri) {
        // setup() runs the lifecycle through resume, during which the activity reads the URI and
        // must finish.
        Activity link = Robolectric.buildActivity(DeepLinkActivity.class, App.launchIntent(DeepLinkActivity.class.getName(), uri)).setup().get();
        assertTrue(link.isFinishing());
        // getNextStartedActivity returns null when nothing was started, and the unknown-host
        // checks rely on that.
        return shadowOf(link).getNextStartedActivity();
    }

    static String target(Intent intent, String extra) {
        // For an ArtistDetailActivity intent with artist_id "artist-nova-kestrel" this gives
        // ".ui.activity.ArtistDetailActivity artist-nova-kestrel"; a missing extra prints as
        // "null".
        return intent.getComponent().getShortClassName() + " " + intent.getStringExtra(extra);
    }

    /** Follows a link to Home and returns the page it shows, or the URL it opens. */
    static Fragment homePage(String uri, String url) {
        Intent intent = open(uri);
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(home.get()).getNextStartedActivity();
        // With url null, Home must start nothing; otherwise the next started activity's data must
        // equal url, as for the tickets and cashless hosts.
        assertEquals(url, next != null ? next.getDataString() : null);
        // The page is read after the idle, once the fragment transaction has run.
        Fragment page = home.get().getSupportFragmentManager().findFragmentById(R.id.main_fragment);
        home.pause().stop(); // as when the next link opens over it
        return page;
    }

    static String page(String uri) {
        // Expects no started URL and returns the simple class name of the page fragment.
        return homePage(uri, null).getClass().getSimpleName();
    }

    @Test
    public void eachHostOpensItsTarget() {
        assertEquals(".ui.activity.ArtistDetailActivity artist-nova-kestrel", target(open("festrooper://showMan?id=artist-nova-kestrel"), "artist_id"));
        assertEquals(".ui.activity.ProgEventDetailActivity event-01", target(open("festrooper://show?id=event-01"), "program_event_id"));
        assertEquals(".ui.activity.FestivalActivity null", target(open("festrooper://eventInfo"), "id"));
        assertEquals(".ui.activity.InfoPratiqueDetailActivity info-access", target(open("festrooper://practicalInfo?id=info-access"), "info_pratique_id"));

        assertEquals("SponsorFragment", page("festrooper://sponsors"));
        assertEquals("ArtistListFragment", page("festrooper://showmen"));
        assertEquals("MapFragment", page("festrooper://map"));
        assertEquals("InfoPratiqueListFragment", page("festrooper://practicalInfos"));
        assertEquals("NotificationListFragment", page("festrooper://notifications"));
        // The program host passes its id through to the page as the PROGRAM_ID argument.
        assertEquals("program-off", homePage("festrooper://program?id=program-off", null).getArguments().getString("PROGRAM_ID"));
        ViewPager social = homePage("festrooper://social?type=MyInstagram", null).getView().findViewById(R.id.social_media_fragment_view_pager);
        // The MyInstagram type selects pager index 2.
        assertEquals(2, social.getCurrentItem());
        homePage("festrooper://tickets", "https://festival.example.org/tickets");
        homePage("festrooper://cashless", "https://cashless.example.org");
    }

    @Test
    public void unknownHostOrMissingIdEndsAsTheCodeHandlesIt() {
        assertNull(open("festrooper://nowhere"));
        assertNull(open("festrooper://show"));
        // An id that matches no programme still leads to Home, which then shows
        // ArtistGridFragment.
        assertEquals("ArtistGridFragment", page("festrooper://program?id=nothing"));
        // the artist page gets no id (and closes itself)
        assertEquals(".ui.activity.ArtistDetailActivity null", target(open("festrooper://showMan"), "artist_id"));
    }
}
