/*
 * Offers a read button that posts a player event on the injected bus, either to load the artist's
 * player or to ask for a login. The choice rests on a NO_SPOTIFY_ACCOUNT flag in shared
 * preferences. When the flag is absent, a dialog asks the user and may store the answer; when it
 * is present, the event is posted directly. setArtist must run before a click so the event carries
 * the artist. setArtist also hides the view when the player feature resource is off or the artist
 * has no playable songs.
 */
package com.codetroopers.festrooperAndroid.ui.components;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindBool;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.core.Application;
import com.codetroopers.festrooperAndroid.db.entities.Artist;
import com.codetroopers.festrooperAndroid.ui.events.PlayerEvent;
import com.squareup.otto.Bus;

import javax.inject.Inject;

public class ArtistDetailPlayerButtons extends FrameLayout {

    private Artist artist;

    @Inject
    Bus bus;

    @Inject
    SharedPreferences sharedPreferences;

    /**
     * Read from a boolean resource at bind time, so it is set before setArtist runs.
     */
    @BindBool(R.bool.feature_enableSpotifyPlayer)
    boolean enableSpotifyPlayer;

    public ArtistDetailPlayerButtons(Context context) {
        super(context);
        init(context);
    }

    public ArtistDetailPlayerButtons(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ArtistDetailPlayerButtons(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.artist_detail_player_buttons, this, true);
        ButterKnife.bind(this, view);
        // Injection is skipped in the layout editor, which leaves bus and preferences null there.
        if (!isInEditMode()) {
            Application.injector().inject(this);
        }
    }

    @OnClick(R.id.artist_detail_button_read)
    public void onClickReadButton() {
        // The getBoolean default never applies here because the key is known to exist. True posts
        // LOAD and false posts LOGIN, and this branch posts even when no artist is set.
        if (sharedPreferences.contains("NO_SPOTIFY_ACCOUNT")) {
            if (sharedPreferences.getBoolean("NO_SPOTIFY_ACCOUNT", true)) {
                bus.post(new PlayerEvent(artist, PlayerEvent.Event.LOAD));
            } else {
                bus.post(new PlayerEvent(artist, PlayerEvent.Event.LOGIN));
            }
        } else if (null != artist) {
            new AlertDialog.Builder(getContext(), R.style.AlertDialog)
                    .setTitle(R.string.spotify_dialog_title)
                    .setMessage(R.string.spotify_dialog_message)
                    .setNegativeButton(android.R.string.no, (dialog, which) -> {
                        sharedPreferences.edit().putBoolean("NO_SPOTIFY_ACCOUNT", true).apply();
                        bus.post(new PlayerEvent(artist, PlayerEvent.Event.LOAD));
                    })
                    .setNeutralButton(R.string.spotify_dialog_later, (dialog, which) -> bus.post(new PlayerEvent(artist, PlayerEvent.Event.LOAD)))
                    .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                        sharedPreferences.edit().putBoolean("NO_SPOTIFY_ACCOUNT", false).apply();
                        bus.post(new PlayerEvent(artist, PlayerEvent.Event.LOGIN));
                    })
                    .setIcon(R.drawable.ic_spotify_40dp)
                    .show();
        }
    }

    public void setArtist(Artist artist) {
        this.artist = artist;

        if (!enableSpotifyPlayer || null == artist.spotifyPlayableSongs || artist.spotifyPlayableSongs.isEmpty()) {

            setVisibility(View.GONE);
        }
    }

}
