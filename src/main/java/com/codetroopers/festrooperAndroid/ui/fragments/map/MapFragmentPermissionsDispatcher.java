/*
 * Guards MapFragment.requestLocation behind the fine-location runtime permission.
 * requestLocationWithPermissionCheck calls it at once when the permission is held, otherwise asks
 * the system with request code 0. The fragment forwards the answer to onRequestPermissionsResult,
 * which calls requestLocation on a grant or picks one of the two refusal handlers by whether a
 * rationale may still be shown.
 */
package com.codetroopers.festrooperAndroid.ui.fragments.map;

import permissions.dispatcher.PermissionUtils;

@SuppressWarnings("ConstantConditions")
final class MapFragmentPermissionsDispatcher {
    /**
     * The request sent and the result matched must use this same code, or the result is ignored.
     */
    private static final int REQUEST_REQUESTLOCATION = 0;

    private static final String[] PERMISSION_REQUESTLOCATION = new String[]{"android.permission.ACCESS_FINE_LOCATION"};

    private MapFragmentPermissionsDispatcher() {
    }

    static void requestLocationWithPermissionCheck(MapFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_REQUESTLOCATION)) {
            target.requestLocation();
        } else {
            target.requestPermissions(PERMISSION_REQUESTLOCATION, REQUEST_REQUESTLOCATION);
        }
    }

    static void onRequestPermissionsResult(MapFragment target, int requestCode, int[] grantResults) {
        // Any other request code falls through with no action.
        switch (requestCode) {
            case REQUEST_REQUESTLOCATION:
                // verifyPermissions is true only if the results are non-empty and every entry is
                // granted.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.requestLocation();
                } else {
                    // After a refusal, a false rationale check means the user chose not to be
                    // asked again, so the never-ask handler runs instead of the plain denial one.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTLOCATION)) {
                        target.showNeverAskForLocation();
                    } else {
                        target.showDeniedForLocation();
                    }
                }
                break;
        }
    }
}
