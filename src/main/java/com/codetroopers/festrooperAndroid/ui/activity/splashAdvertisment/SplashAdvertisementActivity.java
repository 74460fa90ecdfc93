/*
 * Shows a full-screen advertisement image for a configured number of seconds and then opens the
 * home screen, or goes straight to the home screen when the feature flag is off. In onCreate a
 * Handler posts one delayed finish task, and onDestroy removes it. The home screen is therefore
 * opened at most once: by the timer, by the flag-off path, or not at all if the activity is
 * destroyed first.
 */
package com.codetroopers.festrooperAndroid.ui.activity.splashAdvertisment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.analytics.AnalyticsService;
import com.codetroopers.festrooperAndroid.core.Application;
import com.codetroopers.festrooperAndroid.ui.activity.HomeActivity;
import com.codetroopers.festrooperAndroid.ui.activity.core.ImmersiveAppCompatActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class SplashAdvertisementActivity extends ImmersiveAppCompatActivity {

	@BindView(R.id.splash_advertisement)
	SimpleDraweeView advertisementImageView;
	@Inject
	AnalyticsService mAnalyticsService;

	/**
	 * Built when the activity is constructed, so the delayed finish runs on that thread's looper.
	 */
	private final Handler mHandler = new Handler();
	private final Runnable mFinishRunnable = () -> finishMyself();

	public SplashAdvertisementActivity() {
	}

	public static void start(Context context) {
		Intent starter = new Intent(context, SplashAdvertisementActivity.class);
		starter.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		context.startActivity(starter);
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes before trackScreen because mAnalyticsService stays null until then, and
        // bind must follow setContentView so the image view exists.
        if (getResources().getBoolean(R.bool.feature_displaySplashAdvertisement)) {
            Application.injector().inject(this);
            setContentView(getLayoutResource());
            ButterKnife.bind(this);
            advertisementImageView.setActualImageResource(R.drawable.splash_ad);
            // A resource value of 3 becomes 3000 ms before finishMyself runs.
            mHandler.postDelayed(
                    mFinishRunnable,
                    TimeUnit.SECONDS.toMillis(getResources().getInteger(R.integer.festival_splashDuration)));

            mAnalyticsService.trackScreen("SPLASH_AD");
        } else {
            getWindow().setWindowAnimations(0);
            // With the flag off nothing is inflated or injected, so mAnalyticsService stays null
            // on this path.
            finishMyself();
        }
    }

	private void finishMyself() {
		finish();
		HomeActivity.start(this);
	}

	@Override
	protected void onDestroy() {
		// Without this, a splash closed early would still open the home screen when the delay ran
		// out.
		mHandler.removeCallbacks(mFinishRunnable);
		super.onDestroy();
	}

	protected int getLayoutResource() {
		return R.layout.splash_advertisment_activity;
	}
}
