/*
 * Covers ArtistDetailActivity for one artist. It checks the title, the description web view, two
 * genre tags, and five links, of which the first opens the artist's site. It also checks the
 * next-show block, which shows the earlier of two concerts. The favourite menu item is toggled
 * twice, and the flag is read back through the activity's artistService after each toggle. Back is
 * checked last: it first leaves video fullscreen and then finishes the page. On a fresh activity
 * whose video is still starting, a back press is held until the looper runs.
 */
package com.codetroopers.festrooperAndroid.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.codetroopers.festrooperAndroid.AppLauncher;
import com.codetroopers.festrooperAndroid.R;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ArtistDetailTest {

    @Test
    public void artistPageShowsTheArtistTogglesTheHeartAndGoesBack() {
        AppLauncher.App.bindServices();
        // The artist_id extra selects the record the page loads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArtistDetailActivity.class).putExtra("artist_id", "artist-lumen-drift");
        ArtistDetailActivity activity = Robolectric.buildActivity(ArtistDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Lumen Drift", activity.getTitle().toString());
        // The description is loaded as HTML through loadDataWithBaseURL, and the shadow keeps the
        // last data passed in.
        assertTrue(shadowOf((WebView) activity.findViewById(R.id.activity_description)).getLastLoadDataWithBaseURL().data.contains("A quartet from Tours"));
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.artist_genre_tags_list)).getAdapter().getItemCount());
        ViewGroup links = activity.findViewById(R.id.activity_links);
        assertEquals(5, links.getChildCount());
        // Clicking the first link starts an activity whose data is the artist's site address.
        links.getChildAt(0).performClick();
        assertEquals("https://lumendrift.example.org", shadowOf(activity).getNextStartedActivity().getDataString());
        // next show: the earlier of the artist's two concerts
        assertEquals("Friday 02 July", ((TextView) activity.findViewById(R.id.artist_schedule_title)).getText().toString());
        assertEquals("Loire Stage", ((TextView) activity.findViewById(R.id.artist_schedule_scene)).getText().toString());

        // the heart, kept in the database
        shadowOf(activity).clickMenuItem(R.id.artist_detail_activity_favorite);
        assertTrue(activity.artistService.getArtistById("artist-lumen-drift").isFavorite);
        shadowOf(activity).clickMenuItem(R.id.artist_detail_activity_favorite);
        assertFalse(activity.artistService.getArtistById("artist-lumen-drift").isFavorite);

        // the video is cued from the link; back first leaves its fullscreen, then closes the page
        YouTubePlayerSupportFragment video = (YouTubePlayerSupportFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("ArtistDetailTag").getChildFragmentManager().findFragmentById(R.id.youtube_fragment);
        // getCuedVideoId reports the id taken from the artist's video link.
        assertEquals("Lm3nDr1ft01", video.getPlayer().getCuedVideoId());
        video.getPlayer().setFullscreen(true);
        activity.onBackPressed();
        assertFalse(video.getPlayer().isFullscreen());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // back while the video is still starting is held, then replayed once it has started
        activity = Robolectric.buildActivity(ArtistDetailActivity.class, intent).create().start().postCreate(null).resume().get();
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // Idling lets the player finish starting, and the held back press is then replayed,
        // finishing the page.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
