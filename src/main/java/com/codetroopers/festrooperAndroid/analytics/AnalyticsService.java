/*
 * Wraps a GAService so screens and events are sent through one object, adding a normalized suffix
 * to screen names when one is given.
 */
package com.codetroopers.festrooperAndroid.analytics;

import androidx.annotation.Nullable;

public class AnalyticsService {

    private final GAService analyticsService;

    public AnalyticsService(GAService analyticsService) {
        this.analyticsService = analyticsService;
    }

    public void trackScreen(String screenName) {
        analyticsService.trackView(screenName);
    }


    /**
     * A null suffix sends the bare screen name, so a prefix such as "ARTIST_" keeps its trailing
     * underscore.
     */
    public void trackScreenWithSuffix(String screenName, @Nullable String suffix) {
        if (suffix != null) {
            analyticsService.trackView(screenName + sanitizeSuffix(suffix));
        } else {
            analyticsService.trackView(screenName);
        }
    }

    public void trackEvent(String category, String action) {
        analyticsService.trackEvent(category, action);
    }


    /**
     * Only spaces are replaced, so "main stage" becomes "MAIN_STAGE" while tabs and other
     * characters pass through unchanged.
     */
    private String sanitizeSuffix(String suffix) {
        return suffix.toUpperCase().replace(" ", "_");
    }

}
