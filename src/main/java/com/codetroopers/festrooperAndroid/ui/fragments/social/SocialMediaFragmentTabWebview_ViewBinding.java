/*
 * Binds the web tab's WebView and placeholder by id. It also resolves the loading and failure
 * strings from the bound view's resources, once, at bind time. A missing or mistyped view makes
 * the constructor throw. unbind nulls only the two view fields and leaves the strings set. A
 * second unbind throws, because the first one clears the target.
 */
package com.codetroopers.festrooperAndroid.ui.fragments.social;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.codetroopers.festrooperAndroid.R;

public class SocialMediaFragmentTabWebview_ViewBinding implements Unbinder {
  private SocialMediaFragmentTabWebview target;

  @UiThread
  public SocialMediaFragmentTabWebview_ViewBinding(SocialMediaFragmentTabWebview target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.social_media_fragment_tab_webview_webview, "field 'mWebView'", WebView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.social_media_fragment_tab_webview_placeholder, "field 'mTextView'", TextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.socialMediaWebviewLoading = res.getString(R.string.social_media_fragment_tab_webview_loading);
    target.socialMediaWebviewFailure = res.getString(R.string.social_media_fragment_tab_webview_failure);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialMediaFragmentTabWebview target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mTextView = null;
  }
}
