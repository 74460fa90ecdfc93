/*
 * Looks up the activity's advertisement image view and stores it in its field, then clears that
 * field again on unbind.
 */
package com.codetroopers.festrooperAndroid.ui.activity.splashAdvertisment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.codetroopers.festrooperAndroid.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class SplashAdvertisementActivity_ViewBinding implements Unbinder {
	private SplashAdvertisementActivity target;

	@UiThread
	public SplashAdvertisementActivity_ViewBinding(SplashAdvertisementActivity target) {
		// With no root given, the search starts at the window's decor view, so the activity's
		// content must already be set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public SplashAdvertisementActivity_ViewBinding(SplashAdvertisementActivity target, View source) {
		this.target = target;

		target.advertisementImageView = Utils.findRequiredViewAsType(source, R.id.splash_advertisement, "field 'advertisementImageView'", SimpleDraweeView.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		SplashAdvertisementActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target makes a second unbind throw on the check above.
		this.target = null;

		target.advertisementImageView = null;
	}
}
