// Stand-in for the Spotify player SDK: the playback controls and their callbacks.
package com.spotify.sdk.android.player;

/**
 * Only play, pause, resume and state are declared; the real Spotify Player also skips and seeks.
 */
public interface Player {

    void playUri(OperationCallback callback, String uri, int index, int positionMs);

    void pause(OperationCallback callback);

    void resume(OperationCallback callback);

    PlaybackState getPlaybackState();

    void addNotificationCallback(NotificationCallback callback);

    interface OperationCallback {
        void onSuccess();

        void onError(Error error);
    }

    interface NotificationCallback {
        void onPlaybackEvent(PlayerEvent event);

        void onPlaybackError(Error error);
    }
}
