/*
 * Runs the artist list on Home from the bundled data, with no backend. The first test launches the
 * app, picks the drawer entry, and checks live search, the genre filter dialog and opening an
 * artist. The second test queries ArtistService cursors directly with each filter alone and all
 * together. It also checks that a favourite is saved while an unknown artist is never inserted.
 * openFromDrawer, tick and idleUntil are public static so that other tests can reuse them.
 */
package com.codetroopers.festrooperAndroid.ui.fragments;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.codetroopers.festrooperAndroid.AppLauncher;
import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.core.Application;
import com.codetroopers.festrooperAndroid.db.entities.Artist;
import com.codetroopers.festrooperAndroid.db.entities.GuestType;
import com.codetroopers.festrooperAndroid.db.service.ArtistService;
import com.codetroopers.festrooperAndroid.ui.activity.ArtistDetailActivity;
import com.codetroopers.festrooperAndroid.ui.activity.HomeActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ArtistListTest {

    /** Starts the app from its launcher, lands on Home and picks a drawer entry as a user would. */
    public static HomeActivity openFromDrawer(int menuId) throws Exception {
        Intent launch = AppLauncher.App.launchIntent("", "");
        // activityClass picks the class the launch intent names, and follow gives Home once the
        // launch flow has passed through.
        HomeActivity home = (HomeActivity) AppLauncher.App.follow(Robolectric.buildActivity(AppLauncher.App.activityClass(launch), launch).setup().get());
        DrawerLayout drawer = home.findViewById(R.id.drawer);
        NavigationView nav = home.findViewById(R.id.navigation_view);
        // no frames are drawn here, so the drawer moves without its slide animation
        drawer.openDrawer(nav, false);
        // The drawer is open so that the entry is selected as a user's tap would select it.
        nav.getMenu().performIdentifierAction(menuId, 0);
        drawer.closeDrawer(nav, false);
        // Runs the work that the selection and close queued on the main looper before Home is
        // returned.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** Ticks the entry of a filter dialog list that has this label. */
    public static void tick(ListView list, String label) {
        // Every row whose label matches is clicked, so duplicate labels are all ticked.
        for (int i = 0; i < list.getCount(); i++) {
            // A null convertView makes the adapter build a fresh row for each index.
            View row = list.getAdapter().getView(i, null, list);
            if (label.equals(((TextView) row.findViewById(R.id.filter_text)).getText().toString())) list.performItemClick(row, i, i);
        }
    }

    /** Runs the main looper (and lets loader threads finish) until the condition holds. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 100 rounds of 100 ms of looper time plus 20 ms of real sleep, so loader threads
        // can finish. It does not assert; callers check the count afterwards.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // A final idle runs what the last round posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void guestsListSearchesFiltersAndOpensAnArtist() throws Exception {
        HomeActivity home = openFromDrawer(R.id.nav_drawer_artists);
        Fragment fragment = home.getSupportFragmentManager().findFragmentById(R.id.main_fragment);
        assertTrue(fragment instanceof ArtistListFragment);
        RecyclerView list = home.findViewById(R.id.artist_list);
        // The bundled data holds six artists.
        idleUntil(() -> list.getAdapter().getItemCount() == 6);
        assertEquals(6, list.getAdapter().getItemCount());

        // live search
        SearchView search = (SearchView) shadowOf(home).getOptionsMenu().findItem(R.id.artist_activity_action_search).getActionView();
        // "velo" matches only "Les Velours".
        search.setQuery("velo", false);
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
        search.setQuery("", false);
        idleUntil(() -> list.getAdapter().getItemCount() == 6);

        // filter dialog: genre Jazz
        shadowOf(home).getOptionsMenu().findItem(R.id.artist_activity_action_filter).getActionView().performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        tick(dialog.findViewById(R.id.tag_listview), "Jazz");
        // Positive applies the ticked genres.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());

        // a row opens the artist
        list.measure(0, 0);
        // With no frames drawn, measuring with unspecified sizes and laying out in a fixed box
        // creates the view holders; without them, findViewHolderForAdapterPosition returns null.
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(ArtistDetailActivity.class.getName(), started.getComponent().getClassName());
        // After the Jazz filter, the only row left is Trio Basalte.
        assertEquals("artist-trio-basalte", started.getStringExtra("artist_id"));
    }

    @Test
    public void artistFilterBranchesAndFavouritesKeptInTheDatabase() {
        ArtistListFragment fragment = new ArtistListFragment();
        // The fragment is never attached; injection alone fills artistService.
        Application.injector().inject(fragment);
        ArtistService artists = fragment.artistService;
        List<String> all = asList("Atelier Sonore", "Claire Montel", "Les Velours", "Lumen Drift", "Nova Kestrel", "Trio Basalte");
        // Null and empty filters both mean no filter and give all six artists in name order.
        assertEquals(all, names(artists.getArtistCursor(null, null, null, false)));
        assertEquals(all, names(artists.getArtistCursor("", emptyList(), emptyList(), false)));
        // search: part of the name, any case
        assertEquals(asList("Lumen Drift"), names(artists.getArtistCursor("LU", null, null, false)));
        // genres: any of them, each artist once
        assertEquals(asList("Atelier Sonore", "Les Velours", "Lumen Drift", "Nova Kestrel"),
                names(artists.getArtistCursor(null, asList("genre-rock", "genre-electro"), null, false)));
        // guest types
        assertEquals(asList("Atelier Sonore", "Claire Montel"),
                names(artists.getArtistCursor(null, null, asList(GuestType.SPEAKER, GuestType.ASSOCIATION), false)));
        // favourites: the heart's update is kept; an artist the database does not know is not added
        Artist nova = artists.getArtistById("artist-nova-kestrel");
        // The heart's change is made on the loaded entity and then saved through updateArtist.
        nova.isFavorite = true;
        artists.updateArtist(nova);
        // Updating an artist the database does not hold adds no row, so the full list below still
        // has six names.
        artists.updateArtist(Artist.create("artist-unknown", "Unknown", "", "", 0));
        // Favourites-only now gives Nova Kestrel alone.
        assertEquals(asList("Nova Kestrel"), names(artists.getArtistCursor(null, null, null, true)));
        assertEquals(all, names(artists.getArtistCursor(null, null, null, false)));
        // all together
        assertEquals(asList("Nova Kestrel"), names(artists.getArtistCursor("o", asList("genre-electro"), asList(GuestType.ARTIST), true)));
        // Lumen Drift is not a favourite, so favourites-only leaves nothing, whatever the other
        // criteria.
        assertEquals(emptyList(), names(artists.getArtistCursor("Lumen", asList("genre-electro"), asList(GuestType.ARTIST), true)));
    }

    /**
     * Reads the name column of each row in cursor order and closes the cursor; an empty cursor
     * fails moveToFirst and gives an empty list.
     */
    private static List<String> names(Cursor cursor) {
        List<String> names = new ArrayList<>();
        for (boolean row = cursor.moveToFirst(); row; row = cursor.moveToNext()) names.add(cursor.getString(cursor.getColumnIndex("name")));
        cursor.close();
        return names;
    }
}
