/*
 * Binds HomeActivity's drawer, navigation view and drawer-footer advertisement image to views
 * found under a source view, and copies six boolean feature flags from resources into the
 * activity. The base-class binding runs first through super. unbind clears only the three view
 * fields and then delegates to the base class. The flag fields keep their values after unbind.
 */
package com.codetroopers.festrooperAndroid.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.internal.Utils;

import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.ui.activity.core.BaseActionBarActivity_ViewBinding;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.navigation.NavigationView;

public class HomeActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window's decor view as the root, so the lookups cover the whole activity layout;
    // the views must already be in that layout or the lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent under source or the view has a different class; the
    // quoted field name only appears in that error message.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'mNavigationView'", NavigationView.class);
    target.mNavigationViewAdvertisementImageView = Utils.findRequiredViewAsType(source, R.id.navigation_view_footer_advertisement, "field 'mNavigationViewAdvertisementImageView'", SimpleDraweeView.class);

    // The flags are read from the source view's context, so they resolve with the same resource
    // qualifiers as the inflated layout.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.showSocialMenuEntry = res.getBoolean(R.bool.feature_showDrawerEntryForSocial);
    target.showCashlessMenuEntry = res.getBoolean(R.bool.feature_showDrawerEntryForCashless);
    target.showTicketingMenuEntry = res.getBoolean(R.bool.feature_showDrawerEntryForTicketing);
    target.showNavigToursMenuEntry = res.getBoolean(R.bool.feature_showDrawerEntryForNavigTours);
    target.isBeaconsEnabled = res.getBoolean(R.bool.feature_enableBeacons);
    target.isMergedProgramsEnabledConfig = res.getBoolean(R.bool.feature_isMergeProgram);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first call sets target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrawerLayout = null;
    target.mNavigationView = null;
    target.mNavigationViewAdvertisementImageView = null;

    // The base-class unbind runs last, after this subclass has released its own view fields.
    super.unbind();
  }
}
