/*
 * Shows festival details: social links, an optional HTML description in a WebView, contact details
 * from string resources, and a map. The Festival is injected in onCreate, and the views are
 * expected to be bound by the base class before onCreateView reads them. The MapView keeps its own
 * saved state in a nested bundle; it is created in onCreateView and requests its map
 * asynchronously. onMapReady then hands the map, its layout and the festival coordinates to a
 * helper.
 */
package com.codetroopers.festrooperAndroid.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindString;
import butterknife.BindView;

import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.core.Application;
import com.codetroopers.festrooperAndroid.db.entities.Festival;
import com.codetroopers.festrooperAndroid.ui.components.AddressView;
import com.codetroopers.festrooperAndroid.ui.components.widget.SocialLinks;
import com.codetroopers.festrooperAndroid.ui.fragments.core.BaseFragment;
import com.codetroopers.festrooperAndroid.util.Strings;
import com.codetroopers.festrooperAndroid.util.UIUtils;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;

import hugo.weaving.DebugLog;

import javax.inject.Inject;

public class FestivalFragment extends BaseFragment implements OnMapReadyCallback {

    @BindView(R.id.map_view)
    MapView mapView;

    @BindView(R.id.activity_links)
    SocialLinks mLinks;

    @BindView(R.id.activity_description)
    WebView mFestivalDetail;
    @BindString(R.string.contact_festival_name)
    String contactFestivalName;
    @BindString(R.string.contact_festival_mail)
    String contactFestivalMail;
    @BindString(R.string.contact_festival_tel)
    String contactFestivalTel;
    @BindString(R.string.contact_festival_address)
    String contactFestivalAddress;
    @BindView(R.id.festival_address)
    AddressView addressView;
    @BindView(R.id.map_layout)
    FrameLayout mapLayout;
    @Inject
    Festival festival;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Application.injector().inject(this);
    }

    @Override
    @DebugLog
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // The map layout starts hidden and stays so unless the setup in onMapReady shows it.
        mapLayout.setVisibility(View.GONE);

        // the map view keeps its own state in a nested bundle
        Bundle mapViewSaveState = (savedInstanceState != null) ? savedInstanceState.getBundle("mapViewSaveState") : null;
        mapView.onCreate(mapViewSaveState);
        mapView.getMapAsync(this);

        mLinks.setLinks(festival.links);
        // An empty description skips loading, and the WebView keeps whatever visibility the layout
        // gives it.
        if (Strings.isNotEmpty(festival.description)) {
            String htmlData = UIUtils.getWebviewHTMLContent(festival.description, getContext());
            // With no base URL the description is loaded as UTF-8 HTML only, after being wrapped
            // by the helper.
            mFestivalDetail.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);
            mFestivalDetail.setVisibility(View.VISIBLE);
        }
        addressView.setNom(contactFestivalName);
        addressView.setEmail(contactFestivalMail);
        addressView.setTelephone(contactFestivalTel);
        addressView.setAddress(contactFestivalAddress);
        return rootView;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        UIUtils.setupMap(googleMap, mapLayout, festival.getLocationCoords());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The new bundle starts as a copy of outState's current entries. The map writes into it,
        // and it is stored under the key that onCreateView reads back.
        Bundle mapViewSaveState = new Bundle(outState);
        mapView.onSaveInstanceState(mapViewSaveState);
        outState.putBundle("mapViewSaveState", mapViewSaveState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public int getLayout() {
        return R.layout.festival_fragment;
    }
}
