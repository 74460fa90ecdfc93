package com.codetroopers.festrooperAndroid.ui.components;

/**
 * A callback that runs once a YouTube player has finished initializing.
 */
public interface YoutubeInitListener {
    void initCompleted();

}
