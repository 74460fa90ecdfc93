/*
 * Looks up the toolbar in a BaseActionBarActivity's view tree and clears the field again on
 * unbind. The one-argument constructor searches the window's decor view, so the layout has to be
 * set before binding, which is why BaseActionBarActivity.onCreate calls setContentView before
 * ButterKnife.bind.
 */
package com.codetroopers.festrooperAndroid.ui.activity.core;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.codetroopers.festrooperAndroid.R;

/**
 * Binds the toolbar shared by every BaseActionBarActivity; subclass bindings extend this one.
 */
public class BaseActionBarActivity_ViewBinding implements Unbinder {
  private BaseActionBarActivity target;

  @UiThread
  public BaseActionBarActivity_ViewBinding(BaseActionBarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActionBarActivity_ViewBinding(BaseActionBarActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException if the layout has no view with the toolbar id or if that view
    // is not a Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActionBarActivity target = this.target;
    // A second unbind throws instead of passing silently, because the target was cleared on the
    // first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
