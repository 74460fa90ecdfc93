// Stand-in for the Spotify player SDK: playback events sent to a NotificationCallback.
package com.spotify.sdk.android.player;

public enum PlayerEvent {
    kSpPlaybackNotifyPlay, kSpPlaybackNotifyPause, kSpPlaybackNotifyTrackDelivered
}
