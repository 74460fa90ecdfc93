package com.codetroopers.festrooperAndroid.service.player.playback;

import android.support.v4.media.MediaMetadataCompat;

/**
 * What MusicService asks of a playback: play a track, pause, resume and stop. The engine under
 * it reports through the Callback.
 */
public interface Playback {

    void play(MediaMetadataCompat track);

    void pause();

    void resume();

    /**
     * Releases the engine; a later play starts a fresh one.
     */
    void stop();

    interface Callback {
        /**
         * @param state a PlaybackStateCompat STATE_ value
         */
        void onPlaybackStatusChanged(int state);

        /**
         * The current track has played to its end.
         */
        void onCompletion();

        void onError(String error);
    }
}
