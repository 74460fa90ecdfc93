/*
 * Defines what a playback engine must provide: state, position and connection queries, play,
 * pause, resume, seek, volume and release controls, and a way to turn track metadata into a
 * playable source string.
 */
package com.codetroopers.festrooperAndroid.service.player;

import android.support.v4.media.MediaMetadataCompat;

public abstract class AbstractPlayer {

    public abstract boolean isPlaying();

    public abstract long getPositionMs();

    public abstract int getState();

    public abstract boolean isConnected();

    public abstract void pause();

    public abstract void play(String mediaId);

    public abstract void release();

    public abstract void resume();

    public abstract void seekToPosition(int position);

    public abstract void setVolume(float volume);

    public abstract String extractSource(MediaMetadataCompat track);
}
