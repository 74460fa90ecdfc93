/*
 * Binds the Twitter tab's list and placeholder views by id and clears them again. The constructor
 * throws if either view is missing or of the wrong type. unbind nulls both fields, which is why
 * the fragment checks them for null before use. A second unbind throws, because the first one
 * clears the target.
 */
package com.codetroopers.festrooperAndroid.ui.fragments.social;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.codetroopers.festrooperAndroid.R;

public class SocialMediaFragmentTabTwitter_ViewBinding implements Unbinder {
  private SocialMediaFragmentTabTwitter target;

  @UiThread
  public SocialMediaFragmentTabTwitter_ViewBinding(SocialMediaFragmentTabTwitter target, View source) {
    this.target = target;

    target.tweetsListView = Utils.findRequiredViewAsType(source, R.id.social_media_fragment_tweets_listview, "field 'tweetsListView'", ListView.class);
    target.tweetsPlaceholder = Utils.findRequiredViewAsType(source, R.id.social_media_fragment_tweets_placeholder, "field 'tweetsPlaceholder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialMediaFragmentTabTwitter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tweetsListView = null;
    target.tweetsPlaceholder = null;
  }
}
