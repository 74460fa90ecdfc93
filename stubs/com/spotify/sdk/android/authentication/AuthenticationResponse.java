// Stand-in for the Spotify auth SDK: the outcome of a login (a token, an error, or nothing).
package com.spotify.sdk.android.authentication;

public class AuthenticationResponse {
    private final Type type;
    private final String accessToken;
    private final String error;

    AuthenticationResponse(Type type, String accessToken, String error) {
        this.type = type;
        this.accessToken = accessToken;
        this.error = error;
    }

    public Type getType() {
        return type;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getError() {
        return error;
    }

    public enum Type {
        TOKEN, ERROR, EMPTY
    }
}
