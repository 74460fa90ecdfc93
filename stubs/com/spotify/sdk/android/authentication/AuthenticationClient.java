// Stand-in for the Spotify auth SDK: no login screen exists; the answer comes back through onActivityResult as intent extras.
package com.spotify.sdk.android.authentication;

import android.app.Activity;
import android.content.Intent;

public class AuthenticationClient {
    /** Extras read by getResponse: the Type name, the access token and the error text. */
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_ACCESS_TOKEN = "access_token";
    public static final String EXTRA_ERROR = "error";

    /** Opens nothing: whoever plays the login screen delivers its result to the activity. */
    public static void openLoginActivity(Activity activity, int requestCode, AuthenticationRequest request) {
    }

    public static AuthenticationResponse getResponse(int resultCode, Intent intent) {
        if (intent == null || intent.getStringExtra(EXTRA_TYPE) == null) {
            return new AuthenticationResponse(AuthenticationResponse.Type.EMPTY, null, null);
        }
        return new AuthenticationResponse(AuthenticationResponse.Type.valueOf(intent.getStringExtra(EXTRA_TYPE)),
                intent.getStringExtra(EXTRA_ACCESS_TOKEN), intent.getStringExtra(EXTRA_ERROR));
    }
}
