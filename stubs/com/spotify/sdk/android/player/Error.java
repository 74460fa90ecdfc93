// Stand-in for the Spotify player SDK: error codes of the player and its login.
package com.spotify.sdk.android.player;

public enum Error {
    kSpErrorFailed, kSpErrorNeedsPremium, kSpErrorLoginBadCredentials
}
