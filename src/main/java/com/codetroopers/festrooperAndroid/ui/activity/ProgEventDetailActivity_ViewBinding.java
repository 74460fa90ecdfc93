/*
 * Connects three views of the ProgEventDetailActivity layout to its fields, on top of the bindings
 * made by the parent FabActivity_ViewBinding, and clears them on unbind.
 */
package com.codetroopers.festrooperAndroid.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.Utils;

import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.ui.activity.core.FabActivity_ViewBinding;
import com.facebook.drawee.view.SimpleDraweeView;

@UiThread
public class ProgEventDetailActivity_ViewBinding extends FabActivity_ViewBinding {
  private ProgEventDetailActivity target;

  @UiThread
  public ProgEventDetailActivity_ViewBinding(ProgEventDetailActivity target) {
    // With no explicit root, views are looked up under the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProgEventDetailActivity_ViewBinding(ProgEventDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing under source or the view has another type. The
    // quoted string names the field in that error.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.artist_header_image, "field 'imageView'", SimpleDraweeView.class);
    target.copyrightTextView = Utils.findRequiredViewAsType(source, R.id.artist_header_copyright, "field 'copyrightTextView'", TextView.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.artist_detail_activity_coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    // A second unbind throws because the first one clears target. The parent is unbound last.
    ProgEventDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.copyrightTextView = null;
    target.mCoordinatorLayout = null;

    super.unbind();
  }
}
