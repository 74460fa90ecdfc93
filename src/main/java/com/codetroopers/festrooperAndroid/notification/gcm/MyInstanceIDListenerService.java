package com.codetroopers.festrooperAndroid.notification.gcm;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

/**
 * Fetches a new token through RegistrationIntentService whenever the Instance ID token changes.
 */
public class MyInstanceIDListenerService extends InstanceIDListenerService {

    /**
     * Called if InstanceID token is updated.
     */
    @Override
    public void onTokenRefresh() {
        // Fetch updated Instance ID token and notify our app's server.
        Intent intent = new Intent(this, RegistrationIntentService.class);
        // Token work runs in the IntentService's worker thread, not here.
        startService(intent);
    }
}
