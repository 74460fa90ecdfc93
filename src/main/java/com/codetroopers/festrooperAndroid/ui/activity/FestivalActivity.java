/*
 * Festival detail screen built on FabActivity. load injects dependencies, records the "FESTIVAL"
 * screen view and picks the header image. The other overrides take the title from the injected
 * festival, show the floating button only when the festival service enables ticketing, and open
 * the festival's shop URL in a Chrome tab when the button is tapped.
 */
package com.codetroopers.festrooperAndroid.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.analytics.AnalyticsService;
import com.codetroopers.festrooperAndroid.core.Application;
import com.codetroopers.festrooperAndroid.core.Constants;
import com.codetroopers.festrooperAndroid.db.entities.Festival;
import com.codetroopers.festrooperAndroid.service.FestivalService;
import com.codetroopers.festrooperAndroid.ui.activity.core.FabActivity;
import com.codetroopers.festrooperAndroid.util.UIUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import javax.inject.Inject;

public class FestivalActivity extends FabActivity {

    public static void start(final Context context) {
        final Intent intent = new Intent(context, FestivalActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.festival_activity;
    }

    @Inject
    Festival festival;

    @Inject
    AnalyticsService mAnalyticsService;

    @Inject
    FestivalService festivalService;

    @BindView(R.id.festival_header_image)
    SimpleDraweeView imageView;

    @Override
    protected boolean load(Bundle savedInstanceState) {
        // Injection comes first because festival and both services are read below and in the other
        // overrides.
        Application.injector().inject(this);

        mAnalyticsService.trackScreen("FESTIVAL");

        // The header drawable is looked up by name at run time; getIdentifier returns 0 when no
        // drawable of that name exists, and then the bundled default image is used.
        final int resId = getResources().getIdentifier(Constants.FESTIVAL_HEADER_CARD_IMAGE_NAME,
                "drawable", getPackageName());
        if (resId != 0) {
            imageView.setActualImageResource(resId);
        } else {
            imageView.setActualImageResource(R.drawable.zfestivaldetail);
        }

        return true;
    }

    @Override
    protected String getActivityTitle() {
        return festival.name;
    }

    @Override
    protected void onClickFab(View clickedFab) {
        UIUtils.openInChromeTab(this, festival.boutiqueURL);
    }

    @Override
    protected boolean fabIsVisible() {
        return festivalService.showTicketing();
    }
}
