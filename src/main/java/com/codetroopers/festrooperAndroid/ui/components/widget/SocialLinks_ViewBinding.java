/*
 * Fills the two pixel dimensions of a SocialLinks from its context's resources. All three
 * constructors end in the Context one, which does the reads.
 */
package com.codetroopers.festrooperAndroid.ui.components.widget;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.codetroopers.festrooperAndroid.R;

public class SocialLinks_ViewBinding implements Unbinder {
  @UiThread
  public SocialLinks_ViewBinding(SocialLinks target) {
    this(target, target.getContext());
  }

  @Deprecated
  @UiThread
  public SocialLinks_ViewBinding(SocialLinks target, View source) {
    this(target, source.getContext());
  }

  @UiThread
  public SocialLinks_ViewBinding(SocialLinks target, Context context) {
    Resources res = context.getResources();
    // getDimensionPixelSize returns a whole pixel count for the current screen density.
    target.cardPadding = res.getDimensionPixelSize(R.dimen.card_padding);
    target.pictureSize = res.getDimensionPixelSize(R.dimen.picture_size);
  }

  /**
   * There is nothing to release here: only two ints were set, and no view or listener is held.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
