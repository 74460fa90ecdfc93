/*
 * Connects a ScheduleTabbedMainFragment to its inflated layout. The constructor looks up five
 * views by id in the given root view and stores them in the fragment's fields. It then reads two
 * feature flags, a color and a dimension from resources. unbind later clears only the view fields,
 * so the resource values stay on the fragment after the views are released.
 */
package com.codetroopers.festrooperAndroid.ui.fragments.schedule;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.codetroopers.festrooperAndroid.R;
import com.github.ksoichiro.android.observablescrollview.TouchInterceptionFrameLayout;
import com.google.android.material.tabs.TabLayout;

public class ScheduleTabbedMainFragment_ViewBinding implements Unbinder {
  private ScheduleTabbedMainFragment target;

  @UiThread
  public ScheduleTabbedMainFragment_ViewBinding(ScheduleTabbedMainFragment target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the layout or the
    // view has another type, so the layout must contain all five views with these exact types.
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'mTabLayout'", TabLayout.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", LinearLayout.class);
    target.mInterceptionLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'mInterceptionLayout'", TouchInterceptionFrameLayout.class);
    target.noProgramTextView = Utils.findRequiredViewAsType(source, R.id.no_program_view, "field 'noProgramTextView'", TextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.isMergedProgramsEnabledConfig = res.getBoolean(R.bool.feature_isMergeProgram);
    target.isMergeProgramSceneDisplay = res.getBoolean(R.bool.feature_mergeProgramSceneDisplay);
    target.colorAccent = ContextCompat.getColor(context, R.color.colorAccent);
    // getDimension returns the size converted to pixels for the current screen density, as a
    // float.
    target.toolbarElevation = res.getDimension(R.dimen.toolbar_elevation);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleTabbedMainFragment target = this.target;
    // A second unbind call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;
    target.mTabLayout = null;
    target.mHeader = null;
    target.mInterceptionLayout = null;
    target.noProgramTextView = null;
  }
}
