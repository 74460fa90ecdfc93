/*
 * Binds SplashActivity's text view and button from the layout. It attaches the button's click
 * handler and copies three string resources into the activity. unbind releases the views and the
 * listener, and a second call throws.
 */
package com.codetroopers.festrooperAndroid.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.codetroopers.festrooperAndroid.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View splashButtonView;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Looks the views up under the window's decor view, so the activity's content view must
    // already be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    target.mSplashTextView = Utils.findRequiredViewAsType(source, R.id.splash_text, "field 'mSplashTextView'", TextView.class);
    // A missing splash_button id throws here, naming both the field and the click method that need
    // it.
    view = Utils.findRequiredView(source, R.id.splash_button, "field 'mSplashButton' and method 'onClickSplashButton'");
    target.mSplashButton = Utils.castView(view, R.id.splash_button, "field 'mSplashButton'", Button.class);
    splashButtonView = view;
    // The debouncing listener drops taps that come too close together, so onClickSplashButton is
    // not run twice for one quick burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSplashButton();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // The strings are plain values read once at bind time; unbind leaves them in place because
    // they hold no view.
    target.gcmSenderId = res.getString(R.string.gcm_sender_id);
    target.gcmBackendUrl = res.getString(R.string.gcm_backend_url);
    target.strPleaseWait = res.getString(R.string.please_wait);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSplashTextView = null;
    target.mSplashButton = null;

    // Removing the listener drops the anonymous class's reference to the activity, which would
    // otherwise stay reachable from the button.
    splashButtonView.setOnClickListener(null);
    splashButtonView = null;
  }
}
