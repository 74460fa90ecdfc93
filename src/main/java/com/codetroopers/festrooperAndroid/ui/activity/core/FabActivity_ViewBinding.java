/*
 * Connects a FabActivity to its views: the constructor finds the floating action button in the
 * window's view tree, stores it in mFab and wires a click listener that forwards to onClickFab,
 * while unbind reverses this. The base binding runs first when constructing and last when
 * unbinding, so the toolbar is bound before the button and released after it.
 */
package com.codetroopers.festrooperAndroid.ui.activity.core;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.codetroopers.festrooperAndroid.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binds the floating action button and sends its clicks to onClickFab, after the toolbar of the
 * base class.
 */
public class FabActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private FabActivity target;

  /**
   * Kept apart from target.mFab so unbind can still detach the listener after that field is
   * cleared.
   */
  private View viewFab;

  @UiThread
  public FabActivity_ViewBinding(FabActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FabActivity_ViewBinding(final FabActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fab, "field 'mFab' and method 'onClickFab'");
    target.mFab = Utils.castView(view, R.id.fab, "field 'mFab'", FloatingActionButton.class);
    viewFab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFab(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FabActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFab = null;

    viewFab.setOnClickListener(null);
    viewFab = null;

    super.unbind();
  }
}
