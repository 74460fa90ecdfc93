/*
 * Plays a track from a URI with ExoPlayer and maps its state onto media-session playback states.
 * play builds the player lazily on first use, attaches the event listener and prepares a
 * progressive media source; pause, resume, seek and volume then act on that player. The inner
 * listener forwards state changes, track completion and errors to the Playback.Callback given at
 * construction. release frees the player, after which getState reports STATE_STOPPED until play
 * builds a new one.
 */
package com.codetroopers.festrooperAndroid.service.player;

import android.content.Context;
import android.net.Uri;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.codetroopers.festrooperAndroid.service.player.playback.Playback;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import timber.log.Timber;

public class FreePlayer extends AbstractPlayer {

    // The volume we set the media player to when we lose audio focus, but are allowed to reduce
    // the volume instead of stopping playback.
    public final static float VOLUME_DUCK = 0.2f;
    // The volume we set the media player when we have audio focus.
    public final static float VOLUME_NORMAL = 1.0f;
    private final Context mContext;
    private Playback.Callback mCallback;
    private SimpleExoPlayer mExoPlayer;
    private final ExoPlayerEventListener mEventListener = new ExoPlayerEventListener();
    // Whether to return STATE_NONE or STATE_STOPPED when mExoPlayer is null;
    private boolean mExoPlayerNullIsStopped = false;

    public FreePlayer(Context context, Playback.Callback callback) {
        mContext = context;
        mCallback = callback;
    }

    @Override
    public boolean isPlaying() {
        // Reports the play intent, not actual output: it is also true while buffering if
        // playWhenReady was set.
        return mExoPlayer != null && mExoPlayer.getPlayWhenReady();
    }

    @Override
    public long getPositionMs() {
        return mExoPlayer != null ? mExoPlayer.getCurrentPosition() : 0;
    }

    @Override
    public boolean isConnected() {
        //No check needed
        return true;
    }

    @Override
    public String extractSource(MediaMetadataCompat track) {
        // Escapes spaces in the preview URL, so "a b.mp3" becomes "a%20b.mp3"; returns null when
        // the track has no preview source.
        String previewSource = track.getString(MusicProviderSource.CUSTOM_METADATA_TRACK_PREVIEW_SOURCE);
        if (previewSource != null) {
            previewSource = previewSource.replaceAll(" ", "%20");
        }
        return previewSource;
    }

    @Override
    public void play(String mediaId) {
        // The player is created once and reused; each play call re-prepares it with the new
        // source.
        if (mExoPlayer == null) {
            mExoPlayer = new SimpleExoPlayer.Builder(mContext).setTrackSelector(new DefaultTrackSelector())
                    .setLoadControl(new DefaultLoadControl()).build();

            mExoPlayer.addListener(mEventListener);
        }

        // The false argument tells ExoPlayer not to handle audio focus itself.
        mExoPlayer.setAudioAttributes(new AudioAttributes.Builder().setContentType(C.CONTENT_TYPE_MUSIC)
                .setUsage(C.USAGE_MEDIA).build(), false);

        // Produces DataSource instances through which media data is loaded.
        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(
                mContext, Util.getUserAgent(mContext, "uamp"), null);
        // Produces Extractor instances for parsing the media data.
        ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

        // mediaId is parsed as a URI string, for example a URL from extractSource, and loaded as a
        // progressive, non-adaptive stream.
        MediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                .createMediaSource(MediaItem.fromUri(Uri.parse(mediaId)));

        // Prepares media to play (happens on background thread) and triggers
        // {@code onPlayerStateChanged} callback when the stream is ready to play.
        mExoPlayer.prepare(mediaSource);
    }

    @Override
    public void pause() {
        if (mExoPlayer != null) {
            mExoPlayer.setPlayWhenReady(false);
        }
    }

    @Override
    public void seekToPosition(int position) {
        if (mExoPlayer != null) {
            mExoPlayer.seekTo(position);
        }
    }

    @Override
    public void resume() {
        // Requires play to have created the player, since mExoPlayer is used here without a null
        // check.
        mExoPlayer.setPlayWhenReady(true);
    }

    @Override
    public int getState() {
        // Without a player, the flag set by release tells a released player (STOPPED) apart from
        // one never started (NONE).
        if (mExoPlayer == null) {
            return mExoPlayerNullIsStopped ?
                    PlaybackStateCompat.STATE_STOPPED : PlaybackStateCompat.STATE_NONE;
        }
        switch (mExoPlayer.getPlaybackState()) {
            // IDLE (nothing prepared, or after an error) and ENDED both surface as PAUSED.
            case Player.STATE_IDLE:
                return PlaybackStateCompat.STATE_PAUSED;
            case Player.STATE_BUFFERING:
                return PlaybackStateCompat.STATE_BUFFERING;
            case Player.STATE_READY:
                // READY means enough is buffered to play; the play intent then chooses between
                // PLAYING and PAUSED.
                return mExoPlayer.getPlayWhenReady() ?
                        PlaybackStateCompat.STATE_PLAYING :
                        PlaybackStateCompat.STATE_PAUSED;
            case Player.STATE_ENDED:
                return PlaybackStateCompat.STATE_PAUSED;
            default:
                return PlaybackStateCompat.STATE_NONE;
        }
    }

    @Override
    public void setVolume(float volume) {
        mExoPlayer.setVolume(volume);
    }

    @Override
    public void release() {
        // After this, the null-checking methods do nothing and getState reports STOPPED.
        if (mExoPlayer != null) {
            mExoPlayer.release();
            mExoPlayer.removeListener(mEventListener);
            mExoPlayerNullIsStopped = true;
            mExoPlayer = null;
        }
    }

    private final class ExoPlayerEventListener implements Player.EventListener {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // getState() re-reads the player instead of using these arguments, so the callback
            // receives the mapped session state.
            switch (playbackState) {
                case Player.STATE_IDLE:
                case Player.STATE_BUFFERING:
                case Player.STATE_READY:
                    if (mCallback != null) {
                        mCallback.onPlaybackStatusChanged(getState());
                    }
                    break;
                // The end of a track is reported only as completion, not as a status change.
                case Player.STATE_ENDED:
                    // The player finished playing the current track.
                    if (mCallback != null) {
                        mCallback.onCompletion();
                    }
                    break;
            }
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            String what;
            // Takes the message of the underlying cause for the known error types; any other type
            // falls back to the exception's string form.
            switch (error.type) {
                case ExoPlaybackException.TYPE_SOURCE:
                    what = error.getSourceException().getMessage();
                    break;
                case ExoPlaybackException.TYPE_RENDERER:
                    what = error.getRendererException().getMessage();
                    break;
                case ExoPlaybackException.TYPE_UNEXPECTED:
                    what = error.getUnexpectedException().getMessage();
                    break;
                default:
                    what = "Unknown: " + error;
            }

            Timber.e("ExoPlayer error: what=" + what);
            if (mCallback != null) {
                mCallback.onError("ExoPlayer error " + what);
            }
        }
    }
}
