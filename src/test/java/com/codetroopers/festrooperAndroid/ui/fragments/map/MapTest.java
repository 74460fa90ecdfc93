/*
 * Drives HomeActivity under Robolectric through the drawer to the map screen, then checks what
 * that screen put on the GoogleMap it received: markers, one polygon, a tile overlay and the
 * my-location layer, depending on the answer to the location prompt. openMap selects the drawer
 * entry and fetches the map from the child SupportMapFragment. answerLocationPrompt then resolves
 * the permission request the map screen made, so it has to run after openMap. Work that posts back
 * to the main looper is awaited by waitFor, which alternates short sleeps with idling the looper
 * until a condition holds.
 */
package com.codetroopers.festrooperAndroid.ui.fragments.map;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.codetroopers.festrooperAndroid.Backend;
import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.ui.activity.HomeActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.TileProvider;
import com.google.android.material.navigation.NavigationView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drawer's map entry, its POIs, zone, overlay and the location permission. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {
    /** The festival tile under the bounds' centre at zoom 16. */
    private static final String TILE = "overlay/16/32893/22944.png";

    /**
     * Each test gets a fresh folder, deleted afterwards; the first test writes its fake downloads
     * into it.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void grantedMapShowsClusteredPoisZoneLabelOverlayAndMyLocation() throws Exception {
        // The three marker icons and TILE are written as blank 24x32 ARGB PNGs, so each of them is
        // a valid image file.
        File files = tmp.newFolder();
        for (String name : new String[]{"marker_food.png", "marker_wc.png", "marker_aid.png", TILE}) {
            File f = new File(files, name);
            // TILE has nested folders (overlay/16/32893), and ImageIO.write fails if they don't
            // exist yet.
            f.getParentFile().mkdirs();
            ImageIO.write(new BufferedImage(24, 32, BufferedImage.TYPE_INT_ARGB), "png", f);
        }
        // The Backend is built from the app's raw data.json and the temporary folder;
        // try-with-resources closes it even when an assertion fails.
        try (Backend ignored = new Backend(new File("src/main/res/raw/data.json"), files, "nobody@example.org")) {
            // setup() takes the activity through create, start and resume until it is visible.
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            GoogleMap map = openMap(home);
            answerLocationPrompt(home, PackageManager.PERMISSION_GRANTED);
            assertTrue(map.isMyLocationEnabled());

            // The two "DEFAULT" POIs at once, the three others once their icons are downloaded.
            waitFor(() -> map.getMarkers().size() == 5);
            // The positions go into a set so the order of getMarkers() doesn't matter; three of
            // the five positions are checked.
            Set<LatLng> shown = new HashSet<>();
            for (Marker m : map.getMarkers()) shown.add(m.getPosition());
            assertTrue(shown.contains(new LatLng(47.3962, 0.691)));
            assertTrue(shown.contains(new LatLng(47.3965, 0.6895)));
            assertTrue(shown.contains(new LatLng(47.395, 0.6905)));

            assertEquals(1, map.getPolygons().size());
            assertEquals(4, map.getPolygons().get(0).getPoints().size());
            // The click listener is called directly, as a tap on the zone would call it; the
            // zone's label is then expected to be the last marker in the list.
            map.getOnPolygonClickListener().onPolygonClick(map.getPolygons().get(0));
            List<Marker> markers = map.getMarkers();
            assertEquals("Community village", markers.get(markers.size() - 1).getTitle());

            TileProvider tiles = map.getTileOverlays().get(0).getTileProvider();
            // The tile at TILE's coordinates (x 32893, y 22944, zoom 16) must be exactly the bytes
            // written for it.
            assertArrayEquals(Files.readAllBytes(new File(files, TILE).toPath()), tiles.getTile(32893, 22944, 16).data);
            // The camera moves far from the festival; after idling, a tile with no file written
            // for it gives NO_TILE rather than an image.
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(48.8566, 2.3522), 16));
            idle();
            assertSame(TileProvider.NO_TILE, tiles.getTile(33198, 22549, 16));
        }
    }

    @Test
    public void refusedLocationShowsTheMapWithoutMyLocation() throws Exception {
        // No Backend is built here; the map is still expected to show the zone and the overlay
        // without location.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        GoogleMap map = openMap(home);
        answerLocationPrompt(home, PackageManager.PERMISSION_DENIED);

        assertFalse(map.isMyLocationEnabled());
        assertEquals(home.getString(R.string.map_fragment_permission_location_denied), ShadowToast.getTextOfLatestToast());
        assertEquals(1, map.getPolygons().size());
        assertEquals(1, map.getTileOverlays().size());
    }

    /** Picks the drawer's map entry and returns the map that the map screen was handed. */
    private static GoogleMap openMap(HomeActivity home) throws InterruptedException {
        // Idling first runs the activity's posted startup work before the drawer is touched.
        idle();
        DrawerLayout drawer = home.findViewById(R.id.drawer);
        // false skips the animation, since Robolectric draws no animation frames.
        drawer.openDrawer(GravityCompat.START, false);
        ((NavigationView) home.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.nav_drawer_map, 0);
        // The drawer's close animation ends (nothing draws its frames here).
        drawer.closeDrawer(GravityCompat.START, false);
        // Idling commits the fragment transaction so the map screen and its child map fragment
        // exist.
        idle();
        Fragment mapScreen = home.getSupportFragmentManager().findFragmentByTag("MapTag");
        assertTrue(mapScreen instanceof MapFragment);
        // A one-element array is used because the lambda can only capture effectively final
        // locals; the callback writes the map into it.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) mapScreen.getChildFragmentManager().findFragmentByTag("mapFragment")).getMapAsync(m -> map[0] = m);
        // getMapAsync delivers the map later, so the test waits for it.
        waitFor(() -> map[0] != null);
        return map[0];
    }

    /** The user answers the location prompt that the map screen asked for. */
    private static void answerLocationPrompt(HomeActivity home, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        // Only fine location must have been requested, exactly once in that request.
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, request.requestedPermissions);
        if (result == PackageManager.PERMISSION_GRANTED) {
            // Granting at application level makes later permission checks see it as granted; a
            // denial leaves it ungranted.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        // Delivers the result to the activity the way the system would after the dialog.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
        idle();
    }

    private static void idle() {
        // Advances the paused main looper's clock by one second, running every task due in that
        // time, delayed ones included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Clustering and icon downloads run on background threads that post back to the main looper. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each sleep; 200 rounds of 25 ms give about 5 s before
        // the final assertion fails the test.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
