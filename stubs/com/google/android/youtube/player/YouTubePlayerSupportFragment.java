// Stand-in for the YouTube player API: an androidx Fragment whose initialize() succeeds on the main looper with a recording player.
package com.google.android.youtube.player;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {
    private final Player player = new Player();

    public static YouTubePlayerSupportFragment newInstance() {
        return new YouTubePlayerSupportFragment();
    }

    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationSuccess(this, player, false));
    }

    public Player getPlayer() {
        return player;
    }

    /** Keeps the cued video and the fullscreen state; going fullscreen or back tells the listener. */
    public static class Player implements YouTubePlayer {
        private String cuedVideoId;
        private boolean fullscreen;
        private OnFullscreenListener onFullscreenListener;

        @Override
        public void cueVideo(String videoId) {
            cuedVideoId = videoId;
        }

        @Override
        public void setFullscreen(boolean fullscreen) {
            this.fullscreen = fullscreen;
            if (onFullscreenListener != null) {
                onFullscreenListener.onFullscreen(fullscreen);
            }
        }

        @Override
        public void setOnFullscreenListener(OnFullscreenListener listener) {
            onFullscreenListener = listener;
        }

        public String getCuedVideoId() {
            return cuedVideoId;
        }

        public boolean isFullscreen() {
            return fullscreen;
        }
    }
}
