// Stand-in for the Spotify player SDK: makes one local player per owner and reports it ready on the main looper.
package com.spotify.sdk.android.player;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.WeakHashMap;

public class Spotify {
    private static final Map<Object, SpotifyPlayer> PLAYERS = new WeakHashMap<>();

    public static SpotifyPlayer getPlayer(Config config, Object owner, SpotifyPlayer.InitializationObserver observer) {
        SpotifyPlayer player = new SpotifyPlayer();
        PLAYERS.put(owner, player);
        new Handler(Looper.getMainLooper()).post(() -> observer.onInitialized(player));
        return player;
    }

    /** The owner's player stops playing; nobody is told, as with a torn-down player. */
    public static void destroyPlayer(Object owner) {
        SpotifyPlayer player = PLAYERS.remove(owner);
        if (player != null) {
            player.stop();
        }
    }
}
