/*
 * Binds the social screen's TabLayout and ViewPager by id, throwing if either is missing or of the
 * wrong type, and clears both on unbind. The fragment's onCreateView needs both fields set before
 * it adds tabs and sets the adapter. A second unbind throws, because the first one clears the
 * target.
 */
package com.codetroopers.festrooperAndroid.ui.fragments.social;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.codetroopers.festrooperAndroid.R;
import com.google.android.material.tabs.TabLayout;

public class SocialMediaFragment_ViewBinding implements Unbinder {
  private SocialMediaFragment target;

  @UiThread
  public SocialMediaFragment_ViewBinding(SocialMediaFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.social_media_fragment_tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.social_media_fragment_view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialMediaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
