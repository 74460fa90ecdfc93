package com.codetroopers.festrooperAndroid.service.player;

import android.support.v4.media.MediaMetadataCompat;

import com.codetroopers.festrooperAndroid.db.entities.Artist;
import com.codetroopers.festrooperAndroid.db.entities.SpotifyPlayableSong;

/**
 * Turns an artist's playable songs into the tracks the players read: the preview url for
 * FreePlayer and the Spotify url for the Spotify player sit under the two custom keys.
 */
public final class MusicProviderSource {

    public static final String CUSTOM_METADATA_TRACK_PREVIEW_SOURCE = "__PREVIEW_SOURCE__";
    public static final String CUSTOM_METADATA_TRACK_SPOTIFY_SOURCE = "__SPOTIFY_SOURCE__";

    private MusicProviderSource() {
    }

    public static MediaMetadataCompat toTrack(Artist artist, SpotifyPlayableSong song) {
        return new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, song.songName)
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, song.albumName)
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, artist.name)
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, song.albumCoverUrl)
                .putString(CUSTOM_METADATA_TRACK_PREVIEW_SOURCE, song.previewUrl)
                .putString(CUSTOM_METADATA_TRACK_SPOTIFY_SOURCE, song.songUrl)
                .build();
    }
}
