/*
 * Contract for sending screen-view and category/action event hits.
 */
package com.codetroopers.festrooperAndroid.analytics;

public interface IAnalyticsService {

    void trackView(String screenName);
    void trackEvent(String category, String action);

}
