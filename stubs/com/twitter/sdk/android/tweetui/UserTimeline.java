// Stand-in for Twitter Kit: a user's timeline that asks nobody and answers, on the main looper, with an empty page.
package com.twitter.sdk.android.tweetui;

import android.os.Handler;
import android.os.Looper;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.models.Tweet;

import java.util.Collections;

public class UserTimeline {

    UserTimeline() {
    }

    public void next(Long maxPosition, Callback<TimelineResult<Tweet>> callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.success(new Result<>(new TimelineResult<>(Collections.<Tweet>emptyList()))));
    }

    public static class Builder {
        public Builder screenName(String screenName) {
            return this;
        }

        public Builder maxItemsPerRequest(int maxItemsPerRequest) {
            return this;
        }

        public UserTimeline build() {
            return new UserTimeline();
        }
    }
}
