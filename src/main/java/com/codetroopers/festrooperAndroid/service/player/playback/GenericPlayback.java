/*
 * Sits between MusicService and one AbstractPlayer and wraps its calls in audio focus and a wifi
 * lock. play hands the player the source the player extracts for itself, then goes through resume,
 * the only place where focus is requested and the lock taken. pause and stop give these back, and
 * stop also releases the player. Focus changes arrive in onAudioFocusChange, which sets
 * mPlayOnFocusGain so that a transient pause can be undone.
 */
package com.codetroopers.festrooperAndroid.service.player.playback;

import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.support.v4.media.MediaMetadataCompat;

import com.codetroopers.festrooperAndroid.core.Application;
import com.codetroopers.festrooperAndroid.service.player.AbstractPlayer;
import com.codetroopers.festrooperAndroid.service.player.FreePlayer;

import javax.inject.Inject;

/**
 * Drives any AbstractPlayer (FreePlayer or the Spotify one): it holds the audio focus and a wifi
 * lock while a track plays, ducks or pauses on focus loss and resumes on gain.
 */
public class GenericPlayback implements Playback, AudioManager.OnAudioFocusChangeListener {

    @Inject
    WifiManager wifiManager;

    @Inject
    AudioManager audioManager;

    private final AbstractPlayer mPlayer;
    private final WifiManager.WifiLock mWifiLock;
    // Set when a transient focus loss paused the track, so the focus gain resumes it.
    private boolean mPlayOnFocusGain;

    public GenericPlayback(AbstractPlayer player) {
        // Injection has to come first, because wifiManager is used two lines below and stays null
        // until the injector sets it.
        Application.injector().inject(this);
        mPlayer = player;
        mWifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, "festrooper_player");
        // Not reference counted, so the acquire on each resume and the release in pause or stop
        // don't have to balance: one release frees the lock however many times it was acquired.
        mWifiLock.setReferenceCounted(false);
    }

    @Override
    public void play(MediaMetadataCompat track) {
        mPlayer.play(mPlayer.extractSource(track));
        resume();
    }

    @Override
    public void pause() {
        mPlayOnFocusGain = false;
        mPlayer.pause();
        mWifiLock.release();
    }

    @Override
    public void resume() {
        // When focus is refused, the player is paused instead of playing over the other app, and
        // the method returns before the wifi lock is taken.
        if (audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
                != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            mPlayer.pause();
            return;
        }
        mWifiLock.acquire();
        mPlayer.setVolume(FreePlayer.VOLUME_NORMAL);
        mPlayer.resume();
    }

    @Override
    public void stop() {
        mPlayOnFocusGain = false;
        audioManager.abandonAudioFocus(this);
        mWifiLock.release();
        mPlayer.release();
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                mPlayer.setVolume(FreePlayer.VOLUME_NORMAL);
                if (mPlayOnFocusGain) {
                    mPlayOnFocusGain = false;
                    mPlayer.resume();
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                mPlayer.setVolume(FreePlayer.VOLUME_DUCK);
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // Only a track that was playing at the moment of the loss is resumed on the next
                // gain; a track already paused stays paused.
                mPlayOnFocusGain = mPlayer.isPlaying();
                mPlayer.pause();
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                pause();
                break;
        }
    }
}
