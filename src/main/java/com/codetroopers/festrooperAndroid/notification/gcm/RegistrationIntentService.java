/*
 * Gets a GCM registration token for the configured sender id and registers it with the backend
 * through an HTTP PUT to the backend URL followed by /register/ and the token. The token and the
 * app version code are saved to SharedPreferences only after the backend answers with a success
 * status. The work runs on the IntentService worker thread, so the blocking token and network
 * calls stay off the main thread. Failures are logged, and nothing is stored.
 */
package com.codetroopers.festrooperAndroid.notification.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.core.Application;
import com.codetroopers.festrooperAndroid.util.UIUtils;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import timber.log.Timber;

public class RegistrationIntentService extends IntentService {

    @Inject
    SharedPreferences sharedPreferences;

    public RegistrationIntentService() {
        super(RegistrationIntentService.class.getName());
        // sharedPreferences is injected in the constructor, before onHandleIntent can use it.
        Application.injector().inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            InstanceID instanceID = InstanceID.getInstance(this);
            // Blocks until a token is returned and may throw IOException, which the catch below
            // handles.
            String token = instanceID.getToken(getString(R.string.gcm_sender_id),
                    GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
            Timber.i("GCM Registration Token received");

            sendRegistrationToServer(token);
        } catch (Exception e) {
            // Any exception that reaches here, from the token fetch or from an unchecked error in
            // the backend step, is logged and swallowed, so nothing is stored.
            Timber.d(e, "Failed to complete token refresh");
        }
    }

    private void sendRegistrationToServer(String token) {
        // If the backend call fails, the token is not saved, so preferences keep whatever values
        // they held before.
        if (sendRegistrationIdToBackend(token)) {
            storeRegistrationId(token);
        }
    }

    /**
     * Stores the registration ID and the app versionCode in the application's
     * {@code SharedPreferences}.
     *
     * @param registrationId registration ID
     */
    private void storeRegistrationId(String registrationId) {
        // The version code is saved next to the token so the stored pair records which build
        // registered it.
        int appVersion = UIUtils.getVersionCode();
        Timber.i("Saving registrationId on app version %s", appVersion);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("PREFERENCE_GCM_REGISTRATION_ID", registrationId);
        editor.putInt("PREFERENCE_APPLICATION_VERSION", appVersion);
        // apply() returns at once and writes to disk in the background.
        editor.apply();
    }

    private boolean sendRegistrationIdToBackend(String registrationId) {
        OkHttpClient client = new OkHttpClient();

        // OkHttp requires a body for PUT, so an empty body with no media type is sent.
        final Request.Builder putRequest = buildRegisterURL(getApplicationContext(), registrationId)
                .put(RequestBody.create(null, ""));

        // Only a successful status counts as success; an error status or an IOException returns
        // false.
        try (Response response = client.newCall(putRequest.build()).execute()) {
            return response.isSuccessful();
        } catch (IOException e) {
            Timber.e(e, "Unable to register to backend");
            return false;
        }
    }

    /**
     * The token is inserted as-is, with no encoding. For example, a domain "D" and a token "t"
     * give "D/register/t", and a domain ending in "/" gives a double slash.
     */
    public static Request.Builder buildRegisterURL(Context context, String registrationId) {
        String gcmBackendDomain = context.getString(R.string.gcm_backend_url);
        return new Request.Builder()
                .url(String.format("%s/register/%s", gcmBackendDomain, registrationId));
    }

}
