// Stand-in for the Spotify auth SDK: what a login asks for; no login screen reads it, so nothing is kept.
package com.spotify.sdk.android.authentication;

public class AuthenticationRequest {

    public static class Builder {
        public Builder(String clientId, AuthenticationResponse.Type responseType, String redirectUri) {
        }

        public Builder setShowDialog(boolean showDialog) {
            return this;
        }

        public Builder setScopes(String[] scopes) {
            return this;
        }

        public AuthenticationRequest build() {
            return new AuthenticationRequest();
        }
    }
}
