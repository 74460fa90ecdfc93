/*
 * Hosts a Google map inside a child SupportMapFragment and hands map and location events to a
 * MapPresenter, which can set the screen title through this view. The presenter is made in
 * onCreate and started in onViewCreated, just before field injection supplies the analytics
 * service that onResume uses. When the map is ready it goes to the presenter, then a fine-location
 * permission check runs; MapFragmentPermissionsDispatcher calls requestLocation on a grant, or one
 * of the two toast handlers on a refusal.
 */
package com.codetroopers.festrooperAndroid.ui.fragments.map;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.analytics.AnalyticsService;
import com.codetroopers.festrooperAndroid.core.Application;
import com.codetroopers.festrooperAndroid.ui.fragments.core.BaseFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;

import javax.inject.Inject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class MapFragment extends BaseFragment implements MapContract.View, OnMapReadyCallback {

    @Inject
    AnalyticsService mAnalyticsService;

    /**
     * Set in onCreate and used without a null check by every later callback, so onCreate must run
     * before them.
     */
    private MapContract.Presenter mPresenter;

    public static MapFragment newInstance() {
        MapFragment fragment = new MapFragment();
        return fragment;
    }

    @Override
    public void setTitle(int title) {
        getActivity().setTitle(title);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The null check keeps an existing presenter if onCreate runs again on the same instance.
        if (mPresenter == null) {
            mPresenter = new MapPresenter(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter starts before injection, so at this point mAnalyticsService is still
        // unset.
        mPresenter.start(getActivity());

        // Injection happens here rather than in onCreate; onResume comes after onViewCreated, so
        // mAnalyticsService is set by the time screen tracking uses it.
        Application.injector().inject(this);

        FragmentManager fm = getChildFragmentManager();
        // Looking the child up by tag lets a recreated fragment reuse the map the FragmentManager
        // restored instead of adding a second one.
        SupportMapFragment fragment = (SupportMapFragment) fm.findFragmentByTag("mapFragment");
        if (fragment == null) {
            fragment = new SupportMapFragment();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.mapFragmentContainer, fragment, "mapFragment");
            transaction.commit();
            // Running the pending transaction at once attaches the new child before getMapAsync is
            // called on it.
            fm.executePendingTransactions();
        }
        // The map comes back later through onMapReady on this fragment.
        fragment.getMapAsync(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.onResume();

        // Tracked on every resume, not only the first display.
        mAnalyticsService.trackScreen("MAP");
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mPresenter.onMapReady(googleMap);
        // The permission check starts only once the map exists, so the presenter already has the
        // map whenever onLocationPermissionAcquired is called.
        MapFragmentPermissionsDispatcher.requestLocationWithPermissionCheck(this);
    }

    @Override
    public int getLayout() {
        return R.layout.map_fragment;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        MapFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION})
    void requestLocation() {
        mPresenter.onLocationPermissionAcquired();
    }


    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION})
    void showDeniedForLocation() {
        // Shown when the user refuses but the system may still ask again.
        Toast.makeText(getActivity(), R.string.map_fragment_permission_location_denied, Toast.LENGTH_SHORT).show();
    }

    @OnNeverAskAgain({Manifest.permission.ACCESS_FINE_LOCATION})
    void showNeverAskForLocation() {
        // Same message as the plain refusal; reached when the system will no longer show the
        // prompt.
        Toast.makeText(getActivity(), R.string.map_fragment_permission_location_denied, Toast.LENGTH_SHORT).show();
    }

}
