// Stand-in for the Spotify player SDK: whether the player is playing.
package com.spotify.sdk.android.player;

public class PlaybackState {
    public final boolean isPlaying;

    public PlaybackState(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }
}
