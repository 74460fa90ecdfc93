/*
 * Shows the festival's Twitter user timeline in a list and hides a placeholder once tweets load.
 * The screen name is cut from the end of festival.links.twitter and a first page is requested. On
 * success, an adapter over the same timeline is built and attached by setUserTimeline. The adapter
 * is kept in a field, so a rebuilt view reattaches it at once.
 */
package com.codetroopers.festrooperAndroid.ui.fragments.social;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.core.Application;
import com.codetroopers.festrooperAndroid.db.entities.Festival;
import com.codetroopers.festrooperAndroid.ui.fragments.core.BaseFragment;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.Tweet;
import com.twitter.sdk.android.tweetui.TimelineResult;
import com.twitter.sdk.android.tweetui.TweetTimelineListAdapter;
import com.twitter.sdk.android.tweetui.UserTimeline;

import javax.inject.Inject;

public class SocialMediaFragmentTabTwitter extends BaseFragment {

    @Inject Festival festival;
    @BindView(R.id.social_media_fragment_tweets_listview)
    ListView tweetsListView;
    @BindView(R.id.social_media_fragment_tweets_placeholder)
    TextView tweetsPlaceholder;

    @Override
    public int getLayout() {
        return R.layout.social_media_fragment_tab_twitter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Application.injector().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Set only by the success callback. It stays null if the request fails or no request was made.
     */
    private TweetTimelineListAdapter userTimelineAdapter;

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final String screenName = getTwitterScreenName();
        if (screenName != null){
            final UserTimeline userTimeline = new UserTimeline.Builder()
                    .screenName(screenName)
                    .maxItemsPerRequest(15)
                    .build();

            // Requests the first page with a null cursor. On success a new adapter is built over
            // userTimeline. On failure nothing changes, so no adapter is attached.
            userTimeline.next(null, new Callback<TimelineResult<Tweet>>() {
                @Override
                public void success(Result<TimelineResult<Tweet>> result) {
                    userTimelineAdapter = new TweetTimelineListAdapter.Builder(getContext())
                            .setTimeline(userTimeline)
                            .build();
                    setUserTimeline();
                }

                @Override
                public void failure(TwitterException exception) {
                }
            });
        }

        // Covers a view rebuilt after the adapter already exists. On a first view the adapter is
        // still null, so this call does nothing.
        setUserTimeline();
    }

    /**
     * Shows the list and hides the placeholder once an adapter exists. The null checks cover a
     * callback that arrives after unbind has cleared the bound views.
     */
    private void setUserTimeline(){
        if (userTimelineAdapter != null){
            if (tweetsListView != null){
                tweetsListView.setAdapter(userTimelineAdapter);
                tweetsListView.setVisibility(View.VISIBLE);
            }
            if (tweetsPlaceholder != null){
                tweetsPlaceholder.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Takes the last path segment and drops any query. For example, a link ending in
     * /somefest?lang=en yields somefest. A trailing slash is ignored because String.split drops
     * trailing empty strings. Returns null only when the split leaves no parts, as for a link made
     * only of slashes.
     */
    private String getTwitterScreenName() {
        String[] splitTwitterUrl = festival.links.twitter.split("/");
        if (splitTwitterUrl.length > 0) {
            String twitterHandle = splitTwitterUrl[splitTwitterUrl.length - 1];
            if (twitterHandle.contains("?")){
                twitterHandle = twitterHandle.substring(0, twitterHandle.indexOf("?"));
            }
            return twitterHandle;
        }
        return null;
    }
}
