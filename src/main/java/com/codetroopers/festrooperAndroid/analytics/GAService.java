/*
 * Sends screen-view and event hits through one Google Analytics Tracker passed in at construction.
 */
package com.codetroopers.festrooperAndroid.analytics;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class GAService implements IAnalyticsService {

    private final Tracker tracker;

    public GAService(Tracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void trackView(String screenName) {
        // The screen name must be set before the send so the screen-view hit carries it.
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void trackEvent(String category, String action) {
        // Event hits carry only a category and an action, with no label or value.
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .build());
    }
}
