// Stand-in for the Spotify player SDK: a player that logs in at once, keeps the URIs asked for and its play state, and reports events on the main looper.
package com.spotify.sdk.android.player;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Every operation succeeds here, and a connection callback hears onLoggedIn as soon as it is
 * added, without the login call the real SDK needs.
 */
public class SpotifyPlayer implements Player {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<ConnectionStateCallback> connectionStateCallbacks = new ArrayList<>();
    private final List<NotificationCallback> notificationCallbacks = new ArrayList<>();
    private final List<String> playedUris = new ArrayList<>();
    private boolean playing;

    SpotifyPlayer() {
    }

    public void addConnectionStateCallback(ConnectionStateCallback callback) {
        connectionStateCallbacks.add(callback);
        mainHandler.post(() -> {
            if (connectionStateCallbacks.contains(callback)) {
                callback.onLoggedIn();
            }
        });
    }

    public void removeConnectionStateCallback(ConnectionStateCallback callback) {
        connectionStateCallbacks.remove(callback);
    }

    @Override
    public void addNotificationCallback(NotificationCallback callback) {
        notificationCallbacks.add(callback);
    }

    @Override
    public void playUri(OperationCallback callback, String uri, int index, int positionMs) {
        // The index and positionMs are ignored; the real player starts at that track and position.
        playedUris.add(uri);
        change(callback, true, PlayerEvent.kSpPlaybackNotifyPlay);
    }

    @Override
    public void pause(OperationCallback callback) {
        change(callback, false, PlayerEvent.kSpPlaybackNotifyPause);
    }

    @Override
    public void resume(OperationCallback callback) {
        change(callback, true, PlayerEvent.kSpPlaybackNotifyPlay);
    }

    @Override
    public PlaybackState getPlaybackState() {
        return new PlaybackState(playing);
    }

    /** The URIs passed to playUri, oldest first. */
    public List<String> getPlayedUris() {
        return playedUris;
    }

    /** The streaming side's "track finished": playback stops and listeners hear kSpPlaybackNotifyTrackDelivered. */
    public void endTrack() {
        change(null, false, PlayerEvent.kSpPlaybackNotifyTrackDelivered);
    }

    void stop() {
        playing = false;
    }

    private void change(OperationCallback callback, boolean nowPlaying, PlayerEvent event) {
        playing = nowPlaying;
        mainHandler.post(() -> {
            if (callback != null) {
                callback.onSuccess();
            }
            for (NotificationCallback notificationCallback : new ArrayList<>(notificationCallbacks)) {
                notificationCallback.onPlaybackEvent(event);
            }
        });
    }

    public interface InitializationObserver {
        void onInitialized(SpotifyPlayer player);

        void onError(Throwable throwable);
    }
}
