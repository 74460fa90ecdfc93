/*
 * Binds five view fields of FestivalFragment by id from the inflated source view, each required to
 * exist with the expected type. It also resolves four contact strings from the source's resources.
 * unbind clears the view fields and throws on a second call, because the target is set to null on
 * the first.
 */
package com.codetroopers.festrooperAndroid.ui.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.ui.components.AddressView;
import com.codetroopers.festrooperAndroid.ui.components.widget.SocialLinks;
import com.google.android.gms.maps.MapView;

public class FestivalFragment_ViewBinding implements Unbinder {
  private FestivalFragment target;

  @UiThread
  public FestivalFragment_ViewBinding(FestivalFragment target, View source) {
    this.target = target;

    target.mLinks = Utils.findRequiredViewAsType(source, R.id.activity_links, "field 'mLinks'", SocialLinks.class);
    target.mFestivalDetail = Utils.findRequiredViewAsType(source, R.id.activity_description, "field 'mFestivalDetail'", WebView.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.festival_address, "field 'addressView'", AddressView.class);
    target.mapLayout = Utils.findRequiredViewAsType(source, R.id.map_layout, "field 'mapLayout'", FrameLayout.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    // The strings come from the source view's context, so they follow that context's
    // configuration, such as its locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.contactFestivalName = res.getString(R.string.contact_festival_name);
    target.contactFestivalMail = res.getString(R.string.contact_festival_mail);
    target.contactFestivalTel = res.getString(R.string.contact_festival_tel);
    target.contactFestivalAddress = res.getString(R.string.contact_festival_address);
  }

  @Override
  @CallSuper
  public void unbind() {
    FestivalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; the four string fields keep their values after unbind.
    target.mLinks = null;
    target.mFestivalDetail = null;
    target.addressView = null;
    target.mapLayout = null;
    target.mapView = null;
  }
}
