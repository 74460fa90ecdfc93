package com.codetroopers.festrooperAndroid.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;

import butterknife.BindString;
import butterknife.BindView;

import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.analytics.AnalyticsService;
import com.codetroopers.festrooperAndroid.core.Application;
import com.codetroopers.festrooperAndroid.db.entities.Artist;
import com.codetroopers.festrooperAndroid.db.entities.ProgramEvent;
import com.codetroopers.festrooperAndroid.db.service.ArtistService;
import com.codetroopers.festrooperAndroid.ui.activity.core.UpButtonActivity;
import com.codetroopers.festrooperAndroid.ui.events.PlayerEvent;
import com.codetroopers.festrooperAndroid.ui.fragments.ArtistDetailFragment;
import com.codetroopers.festrooperAndroid.util.Strings;
import com.codetroopers.festrooperAndroid.util.UIUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.fernandocejas.arrow.optional.Optional;
import com.spotify.sdk.android.authentication.AuthenticationClient;
import com.spotify.sdk.android.authentication.AuthenticationRequest;
import com.spotify.sdk.android.authentication.AuthenticationResponse;
import com.spotify.sdk.android.player.Config;
import com.spotify.sdk.android.player.ConnectionStateCallback;
import com.spotify.sdk.android.player.Error;
import com.spotify.sdk.android.player.Spotify;
import com.spotify.sdk.android.player.SpotifyPlayer;
import com.squareup.otto.Subscribe;

import hugo.weaving.DebugLog;

import javax.inject.Inject;

import timber.log.Timber;

public class ArtistDetailActivity extends UpButtonActivity implements SpotifyPlayer.InitializationObserver, ConnectionStateCallback {

    /**
     * Ties the Spotify login screen opened in subscribePlayerEvent to the result handled in
     * onActivityResult; results with any other request code are not handled there.
     */
    private static final int REQUEST_CODE = 1337;

    /**
     * The id travels under the "artist_id" extra that load reads back, so both keys must stay in
     * sync.
     */
    public static void start(Context context, String artistId) {
        Intent intent = new Intent(context, ArtistDetailActivity.class);
        intent.putExtra("artist_id", artistId);
        context.startActivity(intent);
    }

    @Inject
    ArtistService artistService;

    @Inject
    SharedPreferences sharedPreferences;

    @Inject
    AnalyticsService mAnalyticsService;

    @BindView(R.id.artist_header_image) SimpleDraweeView imageView;
    @BindView(R.id.artist_header_copyright) TextView copyrightTextView;
    @BindView(R.id.artist_detail_activity_coordinator_layout) CoordinatorLayout mCoordinatorLayout;

    /**
     * Null until load finds the artist, and stays null when the id is missing or unknown; every
     * later use checks for null because the activity may still be finishing.
     */
    @Nullable
    private Artist mArtist;

    /**
     * Set in onInitialized and kept only so onDestroy can unregister this activity's connection
     * callback.
     */
    @Nullable
    private SpotifyPlayer mPlayer;

    @BindString(R.string.spotify_redirectURI) String spotifyRedirectUri;
    @BindString(R.string.spotify_clientId) String spotifyClientId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // load must run before setTitle because the title comes from mArtist, which load sets;
        // with no artist the title is empty.
        load();
        setTitle(getActivityTitle());
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.artist_detail_activity;
    }

    protected void load() {
        // Injection must come first because artistService is used just below.
        Application.injector().inject(this);

        final String artistId = getIntent().getStringExtra("artist_id");
        // A missing id gives an absent program event instead of a lookup with null.
        final Optional<ProgramEvent> programEvent = artistId != null ?
                getProgramEvent(artistId) :
                Optional.<ProgramEvent>absent();

        mArtist = artistId != null
                ? artistService.getArtistById(artistId)
                : null;
        // Unknown or missing artist: the activity is closed through UIUtils.finishActivityAsync,
        // and the header views are left untouched.
        if (mArtist == null) {
            Timber.w("Artist not found (id=%s)", artistId);
            UIUtils.finishActivityAsync(this);
        } else {
            final FragmentManager fm = getSupportFragmentManager();
            // The tag check stops a second fragment from being added when the activity is
            // recreated and the fragment manager has already restored the earlier one.
            if (fm.findFragmentByTag("ArtistDetailTag") == null) {
                fm.beginTransaction()
                        .add(R.id.artist_detail_activity_fragment,
                                ArtistDetailFragment.create(programEvent, mArtist, false),
                                "ArtistDetailTag")
                        .commit();
            }

            UIUtils.setSimpleDraweeViewImage(getApplicationContext(), mArtist.image, imageView, false);
            copyrightTextView.setText(Strings.getCopyrightString(mArtist.copyright));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes null as the suffix when no artist was loaded.
        mAnalyticsService.trackScreenWithSuffix("ARTIST_", mArtist != null ? mArtist.name : null);
    }

    private Optional<ProgramEvent> getProgramEvent(@NonNull final String artistId) {
        return Optional.fromNullable(artistService.getProgramEventOfArtist(artistId));
    }

    private String getActivityTitle() {
        return mArtist != null ? mArtist.name : "";
    }

    @Override
    protected void onPause() {
        // Bus events are only received between onPostResume and onPause, so a PlayerEvent posted
        // while the activity is paused does not reach subscribePlayerEvent.
        bus.unregister(this);
        super.onPause();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        bus.register(this);
    }

    @Override
    @DebugLog
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The response type decides the path: TOKEN creates a player, ERROR reports an error, and
        // EMPTY reports an error but still asks mMusicService to play the artist without creating
        // a Spotify player.
        if (requestCode == REQUEST_CODE) {
            final AuthenticationResponse response = AuthenticationClient.getResponse(resultCode, data);
            switch (response.getType()) {
                case TOKEN:
                    Timber.d("Spotify response type TOKEN");
                    onSpotifyAuthenticated(response);
                    break;

                case ERROR:
                    Timber.d("Spotify response type ERROR");
                    Timber.e("Can't login to Spotify : %s", response.getError());
                    onSpotifyConnectError();
                    break;

                case EMPTY:
                    Timber.d("Spotify response type EMPTY");
                    onSpotifyConnectError();
                    if (mArtist != null) {
                        mMusicService.play(mArtist);
                    }
                    break;

                default:
                    break;
            }
        }
    }

    @DebugLog
    private void onSpotifyAuthenticated(final AuthenticationResponse response) {
        // The access token from the login response and the configured client id form the player
        // config; Spotify.getPlayer reports back to this activity through onInitialized or
        // onError.
        final Config playerConfig = new Config(this, response.getAccessToken(), spotifyClientId);
        Spotify.getPlayer(playerConfig, this, this);
    }

    @Override
    @DebugLog
    public void onInitialized(final SpotifyPlayer player) {
        Timber.d("••• Spotify init");

        // The player goes to mMusicService only when an artist is loaded, but the connection
        // callback is added in every case so onLoggedIn and the failure callbacks reach this
        // activity.
        if (mArtist != null) {
            mMusicService.setPlayer(player, mArtist);
        }

        player.addConnectionStateCallback(this);
        mPlayer = player;
    }

    @Override
    protected void onDestroy() {
        // Detaches this activity from the player so the player stops calling back into it after
        // destruction.
        if (mPlayer != null) {
            mPlayer.removeConnectionStateCallback(this);
            mPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    @DebugLog
    public void onError(@NonNull final Throwable throwable) {
        // Player creation failed: only the toast and the NO_SPOTIFY_ACCOUNT reset follow, and the
        // error flag is not set here.
        Timber.e(throwable, "Could not initialize player ");
        onSpotifyConnectError();
    }

    @Override
    @DebugLog
    public void onLoggedIn() {
        Timber.d("•• Spotify onLoggedIn");
        // Posting LOAD on the bus instead of calling play directly routes playback through
        // subscribePlayerEvent, which only runs while this activity is registered.
        if (mArtist != null) {
            bus.post(new PlayerEvent(mArtist, PlayerEvent.Event.LOAD));
        }

        // A successful login clears the error flag, so the next LOGIN event opens the Spotify
        // login without forcing the dialog.
        sharedPreferences.edit()
                .putBoolean("SPOTIFY_ACCOUNT_IN_ERROR", false)
                .apply();
    }

    @Override
    @DebugLog
    public void onLoggedOut() {
        Timber.d("•• Spotify onLoggedOut");
        sharedPreferences.edit()
                .remove("NO_SPOTIFY_ACCOUNT")
                .apply();
    }

    @Override
    @DebugLog
    public void onLoginFailed(final Error error) {
        Timber.e("Spotify connect error %s", error);

        final String errorMessage;
        final int toastLength;
        // A premium-required error gets its own message as a long toast; every other error, null
        // included, gets the generic message as a short toast.
        if (error != null && error == Error.kSpErrorNeedsPremium) {
            errorMessage = "Un compte Spotify premium est nécessaire pour profiter de l'écoute complète des chansons.";
            toastLength = Toast.LENGTH_LONG;
        } else {
            errorMessage = "Erreur lors de la connexion au service Spotify.";
            toastLength = Toast.LENGTH_SHORT;
        }

        onSpotifyConnectError(errorMessage, toastLength);
        // Unlike onError, a login failure also tears down the player and sets the error flag, so
        // the next login forces the dialog.
        onSpotifyLoginError();
    }

    @Override
    @DebugLog
    public void onTemporaryError() {
        Timber.e("Spotify connect error");
        onSpotifyConnectError();
        onSpotifyLoginError();
    }

    @Override
    @DebugLog
    public void onConnectionMessage(final String s) {
        Timber.d("Spotify connect : %s", s);
    }

    @Subscribe
    @DebugLog
    public void subscribePlayerEvent(final PlayerEvent playerEvent) {
        // LOAD starts playback for the event's artist, LOGIN starts the Spotify login flow, and
        // any other event type is ignored.
        if (PlayerEvent.Event.LOAD.equals(playerEvent.getEvent())) {
            mMusicService.play(playerEvent.getArtist());
        } else if (PlayerEvent.Event.LOGIN.equals(playerEvent.getEvent())) {

            // after a failed login, show the login dialog again
            final boolean forceDialog = sharedPreferences.getBoolean("SPOTIFY_ACCOUNT_IN_ERROR", false);
            // The flag is read once and then removed, so only the first login after a failure
            // forces the dialog.
            sharedPreferences.edit().remove("SPOTIFY_ACCOUNT_IN_ERROR").apply();

            final AuthenticationRequest.Builder builder = new AuthenticationRequest.Builder(
                    spotifyClientId, AuthenticationResponse.Type.TOKEN, spotifyRedirectUri);
            builder.setShowDialog(forceDialog);
            // These scopes request the user's private profile and streaming playback.
            builder.setScopes(new String[]{"user-read-private", "streaming"});

            // The result returns to onActivityResult under REQUEST_CODE.
            AuthenticationClient.openLoginActivity(this, REQUEST_CODE, builder.build());
        }
    }

    private void onSpotifyLoginError() {
        // Destroys the player tied to this activity, resets mMusicService's playback manager, then
        // marks the account as in error so the next LOGIN forces the dialog.
        Spotify.destroyPlayer(this);
        mMusicService.resetPlaybackManager();
        sharedPreferences.edit()
                .putBoolean("SPOTIFY_ACCOUNT_IN_ERROR", true)
                .apply();
    }

    private void onSpotifyConnectError() {
        onSpotifyConnectError("Erreur lors de la connexion au service Spotify.", Toast.LENGTH_SHORT);
    }

    private void onSpotifyConnectError(final String errorMessage, final int toastLength) {
        // Every connection error clears the NO_SPOTIFY_ACCOUNT key before the message is toasted.
        sharedPreferences.edit()
                .remove("NO_SPOTIFY_ACCOUNT")
                .apply();
        Toast.makeText(this, errorMessage, toastLength).show();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_artist_detail_activity, menu);

        // Expects the favorite action to be the first item of the inflated menu.
        final MenuItem menuItem = menu.getItem(0);
        UIUtils.setFavoriteIcon(this, menuItem, mArtist != null && mArtist.isFavorite,
                R.string.artist_detail_activity_not_favorite, R.string.artist_detail_activity_favorite,
                R.drawable.ic_favorite_24dp, R.drawable.ic_favorite_border_24dp);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (R.id.artist_detail_activity_favorite == item.getItemId()) {
            if (mArtist != null) {
                // The toggle is saved at once through artistService.updateArtist; the icon is then
                // refreshed from the new value, or shown as not favorite when no artist is loaded.
                mArtist.isFavorite = !mArtist.isFavorite;
                artistService.updateArtist(mArtist);
            }
            UIUtils.setFavoriteIcon(this, item, mArtist != null && mArtist.isFavorite,
                    R.string.artist_detail_activity_not_favorite, R.string.artist_detail_activity_favorite,
                    R.drawable.ic_favorite_24dp, R.drawable.ic_favorite_border_24dp);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
