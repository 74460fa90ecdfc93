/*
 * Shows the festival map: start loads POIs, zones and marker icons from the database, and
 * onMapReady frames the festival bounds, clusters POI markers, draws zones as clickable polygons
 * and adds a remote tile overlay. POI icons come from bundled drawables where possible, while
 * icons that resolve to the poster drawable are handed to a background task. Its results arrive on
 * the event bus in addLoadedMarker and are merged into the same cluster manager. The camera
 * center, recorded on each move, decides whether overlay tiles are requested. start must run
 * before onMapReady, because map setup reads the stored context and the loaded lists.
 */
package com.codetroopers.festrooperAndroid.ui.fragments.map;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.core.Application;
import com.codetroopers.festrooperAndroid.db.entities.Festival;
import com.codetroopers.festrooperAndroid.db.entities.MarkerIcon;
import com.codetroopers.festrooperAndroid.db.entities.POI;
import com.codetroopers.festrooperAndroid.db.entities.ZOI;
import com.codetroopers.festrooperAndroid.db.entities.ZoiCorner;
import com.codetroopers.festrooperAndroid.db.service.DatabaseService;
import com.codetroopers.festrooperAndroid.ui.events.BitmapMarkerLoadedEvent;
import com.codetroopers.festrooperAndroid.util.UIUtils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.model.UrlTileProvider;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.squareup.otto.Subscribe;

import hugo.weaving.DebugLog;

import java.net.MalformedURLException;
import java.net.URL;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

public class MapPresenter implements MapContract.Presenter, GoogleMap.OnPolygonClickListener, GoogleMap.OnCameraMoveListener {

    /**
     * Margin in pixels kept between the festival bounds and the map edges when the camera frames
     * them.
     */
    private static final int PADDING_IN_PX = 100;
    @NonNull
    private final MapContract.View mView;
    @Inject
    DatabaseService databaseService;
    @Inject
    Festival festival;
    private Context context;
    private List<POI> pois;
    private List<ZOI> zois;
    private List<MarkerIcon> markerIcons;
    private GoogleMap mMap;
    private LatLng currentCameraCenter;
    private ClusterManager<POI> clusterManager;
    /**
     * Icon for each POI, read by the renderer when it draws that POI. It grows across
     * setUpClustering calls so late icons join earlier ones, and is cleared when a new map
     * arrives.
     */
    private final Map<POI, BitmapDescriptor> clusterIcons = new HashMap<>();
    /**
     * Marker that hosts the current zone label, kept so the next polygon click can remove it.
     */
    private Marker zoneLabelMarker;

    /**
     * Injection fills databaseService and festival, and bus registration lets addLoadedMarker
     * receive icon events.
     */
    MapPresenter(@NonNull MapContract.View view) {
        mView = view;
        Application.injector().inject(this);
        Application.injector().bus().register(this);
    }

    @Override
    public void onResume() {
        mView.setTitle(R.string.menu_map);
    }

    @Override
    public void start(Activity activity) {
        // Kept for resources, string lookups and building the cluster manager during map setup.
        this.context = activity;
        try {
            pois = databaseService.getPOIs();
            zois = databaseService.getZOIs();
            markerIcons = databaseService.getMarkerIcons();
        } catch (SQLException e) {
            Timber.e(e, "Error retrieving POIs/MarkerIcons/ZOIs from database");
            // With pois null, getPOIs returns an empty map and no POI markers are placed.
            pois = null;
        }

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stays null when no festival is injected; then the camera is not moved and
        // checkTileExists rejects every tile.
        LatLngBounds festivalBounds = null;
        if (festival != null) {
            festivalBounds = new LatLngBounds(festival.southWestBound, festival.northEastBound);
        }
        mMap = googleMap;
        // Resets per-map state so a new GoogleMap gets its own cluster manager, icons and label
        // marker.
        clusterManager = null;
        clusterIcons.clear();
        zoneLabelMarker = null;
        mMap.setOnPolygonClickListener(this);
        mMap.setOnCameraMoveListener(this);
        mMap.setInfoWindowAdapter(new TagInfoWindow());

        if (festivalBounds != null) {
            mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(festivalBounds, PADDING_IN_PX));
            // Records the framed center at once, so overlay tile requests have a center before any
            // user move.
            onCameraMove();
        }
        // Only icons known now are placed here; deferred POIs are added later by addLoadedMarker.
        setUpClustering(getPOIs());

        addZois();

        addOverlay(festivalBounds);
    }

    private void addZois() {
        if (zois == null) {
            return;
        }
        for(ZOI zoi : zois) {
            // For "#3366CC" this gives "3366CC"; "33" yields fill 0x333366CC (alpha 51/255, about
            // 20%) and "ff" an opaque stroke. Long.parseLong plus the int cast keeps ARGB values
            // above Integer.MAX_VALUE, such as 0xFF3366CC.
            final String color = zoi.color.replaceFirst("#", "");
            PolygonOptions options = new PolygonOptions()
                    .fillColor((int) Long.parseLong("33" + color, 16))
                    .strokeColor((int) Long.parseLong("ff" + color, 16))
                    .clickable(true);

            for (ZoiCorner zoiCorner : zoi.getZoiCorners()) {
                options.add(new LatLng(zoiCorner.lat, zoiCorner.lng));
            }

            Polygon polygon = mMap.addPolygon(options);
            // Draws zones above overlays with a lower z-index, including the tile overlay added
            // later with the default.
            polygon.setZIndex(100);
            // The tag carries the label through onPolygonClick to the info window.
            polygon.setTag(new PolygonTag(zoi.entityType, zoi.entityId, zoi.label));
        }
    }

    private void addOverlay(@Nullable final LatLngBounds festivalBounds) {
        // Both integers become the last two path segments of every tile URL.
        final int api_version = context.getResources().getInteger(R.integer.version_api);
        final int edition_version = context.getResources().getInteger(R.integer.version_edition);

        UrlTileProvider provider = new UrlTileProvider(256, 256) {
            @Override
            public URL getTileUrl(int x, int y, int zoom) {
                //Show overlay only if festival bounds contain the camera center
                if (!checkTileExists(festivalBounds, currentCameraCenter)) {
                    // Returning null gives no tile for this request. The test uses the camera
                    // center at request time, not the tile's own position.
                    Timber.d("Camera center not in festival bounds : ignoring tile...");
                    return null;
                }
                // For zoom 15, x 16500, y 11200, api 2 and edition 3 the path is
                // "/overlay/15/16500/11200/2/3" after the API base URL.
                String url = context.getString(R.string.api_url) + "/overlay/%d/%d/%d/%d/%d";
                String s = String.format(url, zoom, x, y, api_version, edition_version);
                try {
                    return new URL(s);
                } catch (MalformedURLException e) {
                    return null;
                }
            }
        };

        mMap.addTileOverlay(new TileOverlayOptions().tileProvider(provider));
    }

    /**
     * POIs without a pic are left out. "DEFAULT", an unmatched file name or any exception during
     * lookup or decoding gives the default marker. Poster-resolved icons go into the deferred map
     * and are missing from the returned map.
     */
    private Map<POI, BitmapDescriptor> getPOIs() {
        Map<POI, BitmapDescriptor> poiIcons = new HashMap<>();
        Map<POI, MarkerIcon> poiMarkerIcons = new HashMap<>();
        if (pois != null) {
            for (POI poi : pois) {
                if (poi.pic == null || poi.pic.isEmpty()) {
                    // no icon specified, skip this POI
                    continue;
                }
                try {
                    // Throwing jumps to the catch block, which assigns the default marker.
                    if (poi.pic.equals("DEFAULT")) {
                        throw new Exception();
                    }

                    MarkerIcon icon = null;
                    // The first MarkerIcon whose file matches wins; later duplicates are ignored.
                    for (MarkerIcon i : markerIcons) {
                        if (i.file.equals(poi.pic)) {
                            icon = i;
                            break;
                        }
                    }

                    if (icon == null) {
                        throw new Exception();
                    }
                    // icon name specified, try to retrieve resource
                    int iconResource = UIUtils.getImageIdByName(context, icon.file);
                    Bitmap icon_bitmap = BitmapFactory.decodeResource(context.getResources(), iconResource);
                    if (iconResource == R.drawable.poster) {
                        // We have picture but not available offline, download it
                        poiMarkerIcons.put(poi, icon);
                    } else {
                        // icon found, use this
                        poiIcons.put(poi, BitmapDescriptorFactory.fromBitmap(scaleBitmap(icon_bitmap, icon)));
                    }

                } catch (Exception e) {
                    // no icon found, use default
                    poiIcons.put(poi, BitmapDescriptorFactory.defaultMarker());
                }
            }
            // The download task starts only when at least one icon was deferred.
            if (!poiMarkerIcons.isEmpty()) {
                String api_url = context.getString(R.string.api_url);

                LoadMarkerIconsTask loadMarkerIconsTask = new LoadMarkerIconsTask(api_url, poiMarkerIcons);

                loadMarkerIconsTask.execute();
            }
        }
        return poiIcons;
    }

    /**
     * Called on the bus when background icon loading ends. It adds the newly loaded POIs to the
     * existing cluster manager, which keeps the map's idle and click listeners.
     */
    @Subscribe
    public void addLoadedMarker(BitmapMarkerLoadedEvent event) {

        // Each loaded icon is matched to every POI whose pic names it, so POIs sharing an icon all
        // receive it, scaled like bundled icons.
        Map<POI, BitmapDescriptor> poiIcons = new HashMap<>();
        Map<MarkerIcon, Bitmap> loadedBitmap = event.getLoadedBitmap();

        // find out which POI was loading the markerIcon's bitmap
        for (POI poi : pois) {
            for (MarkerIcon icon : loadedBitmap.keySet()) {
                if (icon.file.equals(poi.pic)) {
                    poiIcons.put(poi, BitmapDescriptorFactory.fromBitmap(scaleBitmap(loadedBitmap.get(icon), icon)));
                }
            }
        }

        setUpClustering(poiIcons);
    }

    /**
     * Output size comes only from the MarkerIcon's declared width and height and the screen
     * density; the source bitmap's own size does not matter.
     */
    private Bitmap scaleBitmap(Bitmap bitmap, MarkerIcon markerIcon) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int density = displayMetrics.densityDpi;
        // The coefficient keeps its fraction: 480 dpi / 120 gives 4, so a 10x12 icon becomes
        // 40x48 px, and 160 dpi gives about 1.33. Each side is rounded and kept at least 1 px.
        float coefficent = (float) density / DisplayMetrics.DENSITY_LOW;
        int newWidth = Math.max(1, Math.round(markerIcon.iconWidth * coefficent));
        int newHeight = Math.max(1, Math.round(markerIcon.iconHeight * coefficent));
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }

    private void setUpClustering(final Map<POI, BitmapDescriptor> pois) {
        // Icons are merged before items are added, so the renderer finds them when it draws those
        // items.
        clusterIcons.putAll(pois);
        // Later calls only add items and recluster on the existing manager.
        if (clusterManager != null) {
            clusterManager.addItems(pois.keySet());
            clusterManager.cluster();
            return;
        }

        // Point the map's listeners at the listeners implemented by the cluster
        // manager.
        clusterManager = new ClusterManager<>(context, mMap);
        // Later calls reuse this cluster manager, so it keeps the camera-idle and marker-click
        // events.
        mMap.setOnCameraIdleListener(clusterManager);
        mMap.setOnMarkerClickListener(clusterManager);
        DefaultClusterRenderer<POI> clusterRenderer = new DefaultClusterRenderer<POI>(context, mMap,
                clusterManager) {
            @Override
            protected void onBeforeClusterItemRendered(POI item, MarkerOptions markerOptions) {
                markerOptions
                        .icon(clusterIcons.get(item));
                super.onBeforeClusterItemRendered(item, markerOptions);
            }
        };
        // Groups of fewer than 25 nearby POIs are drawn as separate markers, not as a cluster.
        clusterRenderer.setMinClusterSize(25);
        clusterManager.setRenderer(clusterRenderer);
        clusterManager.addItems(pois.keySet());
        // Renders now: a manager made after the camera settled would otherwise wait for a move.
        clusterManager.cluster();
    }

    @Override
    public void onLocationPermissionAcquired() {
        // Before the map is ready nothing happens.
        if (mMap != null) {
            //noinspection MissingPermission
            mMap.setMyLocationEnabled(true);
        }
    }

    @Override
    public void onPolygonClick(Polygon polygon) {
        // Only addZois creates clickable polygons, and each of them gets a PolygonTag.
        PolygonTag tag = (PolygonTag) polygon.getTag();
        LatLng position = centerOfMass(polygon);
        // An invisible 1x1, fully transparent marker placed at the centroid exists only to host
        // the info window that shows the zone label. The marker from the previous click is removed.
        if (zoneLabelMarker != null) {
            zoneLabelMarker.remove();
        }
        Marker m = mMap.addMarker(new MarkerOptions()
                .position(position)
                .icon(BitmapDescriptorFactory.fromBitmap(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
                .alpha(0)
        );
        // Passing the tag on lets TagInfoWindow read the label when the window opens.
        m.setTag(tag);
        m.showInfoWindow();
        zoneLabelMarker = m;
    }

    @Override
    public void onCameraMove() {
        // Read by the overlay provider on every tile request.
        currentCameraCenter = mMap.getCameraPosition().target;
    }

    private class PolygonTag {
        /**
         * Only label is read in this class; entityType and entityId are carried along.
         */
        String entityType, entityId, label;

        public PolygonTag(String entityType, String entityId, String label) {
            this.entityType = entityType;
            this.entityId = entityId;
            this.label = label;
        }
    }

    /**
     * A null from getInfoWindow keeps the default frame. getInfoContents sets the title from the
     * tag and returns null, so the default contents show that title.
     */
    private class TagInfoWindow implements GoogleMap.InfoWindowAdapter {

        @Override
        public View getInfoWindow(Marker marker) {
            return null;
        }

        @Override
        public View getInfoContents(Marker marker) {
            Object tag = marker.getTag();
            if (tag instanceof PolygonTag) {
                marker.setTitle(((PolygonTag) tag).label);
            }
            return null;
        }
    }

    /**
     * Calculate signed polygon area
     *
     * @param polygon polygon to calculate Area
     * @return polygon area
     */
    private double area(Polygon polygon) {
        // Shoelace formula, with latitude as x and longitude as y; the sign follows vertex order.
        // For (0,0),(0,1),(1,1),(1,0) the terms are 0, -1, -1, 0, giving -1.
        double area = 0;
        List<LatLng> points = polygon.getPoints();
        int N = points.size();
        for (int i = 0; i < N; i++) {
            // The modulo pairs the last vertex with the first, closing the ring.
            int j = (i + 1) % N;
            area += ((points.get(i).latitude * points.get(j).longitude)
                    - (points.get(j).latitude * points.get(i).longitude));
        }
        return area / 2.0;
    }

    /**
     * Get mass center from polygon
     *
     * @param polygon polygon to calculate mass center
     * @return mass center
     */
    private LatLng centerOfMass(Polygon polygon) {
        double cX = 0, cY = 0;
        List<LatLng> points = polygon.getPoints();
        // Using the signed area in the 6A divisor cancels orientation. For the square
        // (0,0),(0,1),(1,1),(1,0), cX = cY = -3 and 6A = -6, giving (0.5, 0.5).
        double polyArea = area(polygon);

        int N = points.size();
        for (int i = 0; i < N; i++) {
            int j = (i + 1) % N;
            double cF = (points.get(i).latitude * points.get(j).longitude
                    - points.get(j).latitude * points.get(i).longitude);
            cX += (points.get(i).latitude + points.get(j).latitude) * cF;
            cY += (points.get(i).longitude + points.get(j).longitude) * cF;
        }

        return new LatLng(cX / (6.0 * polyArea), cY / (6.0 * polyArea));
    }


    @DebugLog
    private boolean checkTileExists(@Nullable LatLngBounds bounds, LatLng position) {
        try {
            if (bounds == null) {
                return false;
            }
            return bounds.contains(position);
        } catch (Exception e) {
            Timber.e(e, "Error while checking if tile exists");
            return false;
        }
    }
}
