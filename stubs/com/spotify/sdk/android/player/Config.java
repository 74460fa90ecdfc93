// Stand-in for the Spotify player SDK: player settings (token and client id); the stand-in player needs neither.
package com.spotify.sdk.android.player;

import android.content.Context;

public class Config {
    public Config(Context context, String accessToken, String clientId) {
    }
}
