/*
 * Embeds a YouTube player in a fragment and passes on its results. initVideo creates a player
 * fragment, starts initialization with the API key from resources and adds the fragment to the
 * parent's child fragment manager. The nested listener then receives the player, sets the
 * fullscreen callback, notifies the caller and cues the video whose ID it parsed from the URL.
 * setFullscreen works only after that success, through the player stored by the latest listener. A
 * failure shows either the library's recovery dialog, guarded by a preference flag, or a toast.
 */
package com.codetroopers.festrooperAndroid.ui.components;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.core.ForApplication;
import com.codetroopers.festrooperAndroid.service.PreferencesService;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class YoutubePlayerBuilder {

    private final Context applicationContext;
    private final SharedPreferences sharedPreferences;
    private PreferencesService mPreferencesService;


    @Inject
    public YoutubePlayerBuilder(@ForApplication Context applicationContext, SharedPreferences sharedPreferences,PreferencesService mPreferencesService) {
        this.applicationContext = applicationContext;
        this.sharedPreferences = sharedPreferences;
        this.mPreferencesService = mPreferencesService;
    }

    /**
     * Set on every initVideo call, even with an empty URL. The failure handler uses its activity
     * to show the dialog.
     */
    private Fragment parentFragment;
    private MyYoutubeInitializedListener youtubeInitializedListener;

    /**
     * The request code passed with the recovery dialog, so the hosting activity can recognise the
     * dialog's result.
     */
    public final static int YOUTUBE_DIALOG_REQUEST = 1;

    public void initVideo(int videoLayoutId, String youtubeUrl, Fragment parentFragment, YouTubePlayer.OnFullscreenListener onFullscreenListener, YoutubeInitListener youtubeInit) {
        this.parentFragment = parentFragment;

        // A null or empty URL stops here: no fragment or listener is created, and any earlier
        // listener stays in place.
        if (youtubeUrl != null && !youtubeUrl.isEmpty()) {
            YouTubePlayerSupportFragment youTubePlayerFragment = YouTubePlayerSupportFragment.newInstance();

            youtubeInitializedListener = new MyYoutubeInitializedListener(youtubeUrl, onFullscreenListener, youTubePlayerFragment,youtubeInit);

            youTubePlayerFragment.initialize(applicationContext.getResources().getString(R.string.youtube_api_key), youtubeInitializedListener);

            // commitAllowingStateLoss lets the transaction run even after the parent's state has
            // been saved, but the change is lost if that state is restored.
            this.parentFragment.getChildFragmentManager().beginTransaction().add(videoLayoutId, youTubePlayerFragment).commitAllowingStateLoss();
        }
    }

    /**
     * Does nothing until initialization has succeeded, because player stays null until then.
     */
    public void setFullscreen(boolean isFullscreen) {
        if (youtubeInitializedListener != null && youtubeInitializedListener.player != null)
            youtubeInitializedListener.player.setFullscreen(isFullscreen);
    }

    class MyYoutubeInitializedListener implements YouTubePlayer.OnInitializedListener {

        private final YouTubePlayer.OnFullscreenListener onFullscreenListener;
        private final String youtubeVideoKey;
        private YouTubePlayerSupportFragment youTubePlayerFragment;
        private YoutubeInitListener youtubeInit;
        @Nullable
        private YouTubePlayer player;

        public MyYoutubeInitializedListener(String youtubeUrl, YouTubePlayer.OnFullscreenListener onFullscreenListener, YouTubePlayerSupportFragment youTubePlayerFragment, YoutubeInitListener youtubeInit) {
            youtubeVideoKey = extractYTId(youtubeUrl);
            this.onFullscreenListener = onFullscreenListener;
            this.youTubePlayerFragment = youTubePlayerFragment;
            this.youtubeInit = youtubeInit;
        }

        /**
         * Stores the player first, so setFullscreen works from this point on. youtubeInit is
         * called without a null check, so it must be non-null. When the third argument is false,
         * the video is cued, which loads it without starting playback. If cueing throws
         * IllegalStateException, the same fragment starts initialization again with this same
         * listener.
         */
        @Override
        public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean paused) {
            player = youTubePlayer;
            youTubePlayer.setOnFullscreenListener(onFullscreenListener);
            youtubeInit.initCompleted();
            if (!paused) {
                try {
                    youTubePlayer.cueVideo(youtubeVideoKey);
                } catch (IllegalStateException e) {
                    youTubePlayerFragment.initialize(applicationContext.getResources().getString(R.string.youtube_api_key), this);
                }
            }
        }

        @Override
        public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {

            // The error dialog is shown only when the preference reports the request as not yet
            // shown, and the flag is then set to true.
            if (youTubeInitializationResult.isUserRecoverableError()) {
                if(!mPreferencesService.isAlreadyShownYoutubeRequest()) {
                    youTubeInitializationResult.getErrorDialog(parentFragment.getActivity(), YOUTUBE_DIALOG_REQUEST).show();
                    mPreferencesService.setYoutubeRequestShown(true);
                }
            } else {
                String error = String.format(applicationContext.getResources().getString(R.string.error_player), youTubeInitializationResult.toString());
                Toast.makeText(applicationContext, error, Toast.LENGTH_LONG).show();
            }
        }

        private String extractYTId(String ytUrl) {
            String vId = null;
            Pattern pattern = Pattern.compile(".*(?:youtu.be\\/|v\\/|u\\/\\w\\/|embed\\/|watch\\?v=)([^#\\&\\?]*).*");
            Matcher matcher = pattern.matcher(ytUrl);
            if (matcher.matches()) {
                vId = matcher.group(1);
            }
            return vId;
        }

    }

}
