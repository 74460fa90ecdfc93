package com.codetroopers.festrooperAndroid.service.player;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.codetroopers.festrooperAndroid.core.Application;
import com.codetroopers.festrooperAndroid.db.entities.Artist;
import com.codetroopers.festrooperAndroid.db.entities.SpotifyPlayableSong;
import com.codetroopers.festrooperAndroid.db.service.DatabaseService;
import com.codetroopers.festrooperAndroid.service.player.playback.GenericPlayback;
import com.codetroopers.festrooperAndroid.service.player.playback.Playback;
import com.codetroopers.festrooperAndroid.ui.events.BitmapLoadedEvent;
import com.codetroopers.festrooperAndroid.ui.events.PlayerEvent;
import com.j256.ormlite.stmt.SelectArg;
import com.spotify.sdk.android.player.Error;
import com.spotify.sdk.android.player.Player;
import com.spotify.sdk.android.player.SpotifyPlayer;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Plays an artist's songs one after the other, bound by the artist screen through LocalBinder.
 * Previews go through FreePlayer until setPlayer hands over a Spotify player. Each change of state
 * is posted on the bus as a PlayerEvent (PLAY, PAUSE, TRACK_CHANGED, STOP) and shown in a
 * notification on the "PLAYER" channel, whose buttons come back here as PlayerEvent.Event names.
 */
public class MusicService extends Service implements Playback.Callback {

    private static final int NOTIFICATION_ID = 4242;

    @Inject
    DatabaseService databaseService;

    @Inject
    Bus bus;

    private final IBinder mBinder = new LocalBinder();
    private final List<MediaMetadataCompat> mQueue = new ArrayList<>();
    private int mQueueIndex;
    private Artist mArtist;
    // The source key the current player reads, so that tracks without it are left out.
    private String mSourceKey;
    private Playback mPlayback;
    // Last state posted on the bus; each state is posted once.
    private PlayerEvent.Event mLastEvent = PlayerEvent.Event.STOP;

    public class LocalBinder extends Binder {
        public MusicService getService() {
            return MusicService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Application.injector().inject(this);
        resetPlaybackManager();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * The notification buttons send their PlayerEvent.Event name as the intent action.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final String action = intent != null ? intent.getAction() : null;
        if (action != null) {
            // A button left by an ended process finds nothing to play: it only clears the
            // notification.
            if (mLastEvent == PlayerEvent.Event.STOP || PlayerEvent.Event.STOP.name().equals(action)) {
                stop();
            } else if (PlayerEvent.Event.PLAY.name().equals(action)) {
                mPlayback.resume();
            } else if (PlayerEvent.Event.PAUSE.name().equals(action)) {
                mPlayback.pause();
            } else if (PlayerEvent.Event.NEXT.name().equals(action)) {
                onCompletion();
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        mPlayback.stop();
        NotificationManagerCompat.from(this).cancel(NOTIFICATION_ID);
        super.onDestroy();
    }

    /**
     * Plays the artist's songs from the first one, with the current player.
     */
    public void play(Artist artist) {
        mArtist = artist;
        mQueue.clear();
        try {
            for (SpotifyPlayableSong song : databaseService.mSpotifyPlayableSongDao.get().queryBuilder()
                    .where().eq("artist_id", new SelectArg(artist.id)).query()) {
                final MediaMetadataCompat track = MusicProviderSource.toTrack(artist, song);
                if (track.getString(mSourceKey) != null) {
                    mQueue.add(track);
                }
            }
        } catch (SQLException e) {
            Timber.e(e, "Unable to read the songs of artist %s", artist.id);
        }
        mQueueIndex = 0;
        // Started as well as bound, so the music goes on when the screen unbinds.
        startService(new Intent(this, MusicService.class));
        playCurrentTrack();
    }

    /**
     * Songs are played in full by this Spotify player from now on; the next play(Artist) starts them.
     */
    public void setPlayer(SpotifyPlayer player, Artist artist) {
        mArtist = artist;
        switchPlayback(new SpotifyTrackPlayer(player), MusicProviderSource.CUSTOM_METADATA_TRACK_SPOTIFY_SOURCE);
    }

    /**
     * Stops the playback and goes back to the previews of FreePlayer.
     */
    public void resetPlaybackManager() {
        switchPlayback(new FreePlayer(this, this), MusicProviderSource.CUSTOM_METADATA_TRACK_PREVIEW_SOURCE);
    }

    private void switchPlayback(AbstractPlayer player, String sourceKey) {
        if (mPlayback != null) {
            stop();
        }
        mPlayback = new GenericPlayback(player);
        mSourceKey = sourceKey;
    }

    private void playCurrentTrack() {
        if (mQueueIndex >= mQueue.size()) {
            stop();
            return;
        }
        mPlayback.play(mQueue.get(mQueueIndex));
        if (mLastEvent != PlayerEvent.Event.STOP) {
            updateNotification();
        }
        bus.post(new PlayerEvent(mArtist, PlayerEvent.Event.TRACK_CHANGED));
    }

    private void stop() {
        mPlayback.stop();
        stopForeground(true);
        NotificationManagerCompat.from(this).cancel(NOTIFICATION_ID);
        postState(PlayerEvent.Event.STOP);
        stopSelf();
    }

    @Override
    public void onPlaybackStatusChanged(int state) {
        if (state == PlaybackStateCompat.STATE_PLAYING) {
            postState(PlayerEvent.Event.PLAY);
        } else if (state == PlaybackStateCompat.STATE_PAUSED) {
            postState(PlayerEvent.Event.PAUSE);
        }
    }

    @Override
    public void onCompletion() {
        mQueueIndex++;
        playCurrentTrack();
    }

    @Override
    public void onError(String error) {
        Timber.e("Playback error: %s", error);
        stop();
    }

    private void postState(PlayerEvent.Event event) {
        if (event != mLastEvent) {
            mLastEvent = event;
            if (event != PlayerEvent.Event.STOP) {
                updateNotification();
            }
            bus.post(new PlayerEvent(mArtist, event));
        }
    }

    /**
     * Foreground while playing; once paused the notification stays but can be swiped away.
     */
    private void updateNotification() {
        final MediaMetadataCompat track = mQueue.get(mQueueIndex);
        final String artUrl = track.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI);
        final boolean playing = mLastEvent == PlayerEvent.Event.PLAY;
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "PLAYER")
                .setSmallIcon(android.R.drawable.ic_media_play)
                .setContentTitle(track.getString(MediaMetadataCompat.METADATA_KEY_TITLE))
                .setContentText(track.getString(MediaMetadataCompat.METADATA_KEY_ARTIST))
                .setSubText(track.getString(MediaMetadataCompat.METADATA_KEY_ALBUM))
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setOnlyAlertOnce(true)
                .setShowWhen(false)
                .addAction(playing
                        ? action(android.R.drawable.ic_media_pause, "Pause", PlayerEvent.Event.PAUSE)
                        : action(android.R.drawable.ic_media_play, "Lecture", PlayerEvent.Event.PLAY))
                .addAction(action(android.R.drawable.ic_media_next, "Suivant", PlayerEvent.Event.NEXT))
                .addAction(action(android.R.drawable.ic_menu_close_clear_cancel, "Arrêter", PlayerEvent.Event.STOP))
                .setDeleteIntent(intent(PlayerEvent.Event.STOP));
        if (artUrl != null) {
            final Bitmap art = AlbumArtCache.getInstance().getIconImage(artUrl);
            if (art != null) {
                builder.setLargeIcon(art);
            } else {
                fetchArt(artUrl);
            }
        }
        if (playing) {
            startForeground(NOTIFICATION_ID, builder.build());
        } else {
            stopForeground(false);
            NotificationManagerCompat.from(this).notify(NOTIFICATION_ID, builder.build());
        }
    }

    private void fetchArt(String artUrl) {
        AlbumArtCache.getInstance().fetch(artUrl, new AlbumArtCache.FetchListener() {
            @Override
            public void onFetched(String url, Bitmap bigImage, Bitmap iconImage) {
                if (mLastEvent != PlayerEvent.Event.STOP) {
                    updateNotification();
                }
            }

            // Otto only finds @Subscribe methods on the registered object's own class.
            @Subscribe
            @Override
            public void onBitmapLoaded(BitmapLoadedEvent event) {
                if (artUrl.equals(event.getUrl())) {
                    super.onBitmapLoaded(event);
                }
            }
        });
    }

    private NotificationCompat.Action action(int icon, String title, PlayerEvent.Event event) {
        return new NotificationCompat.Action(icon, title, intent(event));
    }

    private PendingIntent intent(PlayerEvent.Event event) {
        return PendingIntent.getService(this, event.ordinal(), new Intent(this, MusicService.class).setAction(event.name()),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Plays each track's Spotify url in full through the SDK player.
     */
    private final class SpotifyTrackPlayer extends AbstractPlayer
            implements Player.NotificationCallback, Player.OperationCallback {

        private final SpotifyPlayer mPlayer;
        private String mUri;
        // The SDK player keeps its callbacks, so a released adapter must ignore them.
        private boolean mReleased;

        SpotifyTrackPlayer(SpotifyPlayer player) {
            mPlayer = player;
            mPlayer.addNotificationCallback(this);
        }

        @Override
        public boolean isPlaying() {
            return !mReleased && mPlayer.getPlaybackState().isPlaying;
        }

        @Override
        public long getPositionMs() {
            // The SDK's playback position is not read anywhere.
            return 0;
        }

        @Override
        public int getState() {
            return isPlaying() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;
        }

        @Override
        public boolean isConnected() {
            // The screen follows the connection itself and resets the playback when it fails.
            return true;
        }

        @Override
        public void pause() {
            mPlayer.pause(this);
        }

        @Override
        public void play(String mediaId) {
            mReleased = false;
            mUri = mediaId;
            mPlayer.playUri(this, mediaId, 0, 0);
        }

        @Override
        public void release() {
            if (isPlaying()) {
                mPlayer.pause(this);
            }
            mReleased = true;
        }

        @Override
        public void resume() {
            mPlayer.resume(this);
        }

        @Override
        public void seekToPosition(int position) {
            mPlayer.playUri(this, mUri, 0, position);
        }

        @Override
        public void setVolume(float volume) {
            // The SDK player has no volume: a ducked track plays on at full volume.
        }

        @Override
        public String extractSource(MediaMetadataCompat track) {
            return track.getString(MusicProviderSource.CUSTOM_METADATA_TRACK_SPOTIFY_SOURCE);
        }

        @Override
        public void onPlaybackEvent(com.spotify.sdk.android.player.PlayerEvent event) {
            if (mReleased) {
                return;
            }
            if (event == com.spotify.sdk.android.player.PlayerEvent.kSpPlaybackNotifyTrackDelivered) {
                onCompletion();
            } else {
                onPlaybackStatusChanged(getState());
            }
        }

        @Override
        public void onPlaybackError(Error error) {
            if (!mReleased) {
                MusicService.this.onError("Spotify playback error " + error);
            }
        }

        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(Error error) {
            if (!mReleased) {
                MusicService.this.onError("Spotify error " + error);
            }
        }
    }
}
