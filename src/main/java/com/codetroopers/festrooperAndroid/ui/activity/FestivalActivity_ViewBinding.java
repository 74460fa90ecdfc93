/*
 * Binds FestivalActivity's header image after the FabActivity binding has run, and clears it again
 * on unbind, which throws if called a second time.
 */
package com.codetroopers.festrooperAndroid.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.ui.activity.core.FabActivity_ViewBinding;
import com.facebook.drawee.view.SimpleDraweeView;

public class FestivalActivity_ViewBinding extends FabActivity_ViewBinding {
  private FestivalActivity target;

  @UiThread
  public FestivalActivity_ViewBinding(FestivalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FestivalActivity_ViewBinding(FestivalActivity target, View source) {
    super(target, source);
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.festival_header_image, "field 'imageView'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    FestivalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here is what makes a later unbind hit the check above.
    this.target = null;

    target.imageView = null;

    super.unbind();
  }
}
