/*
 * Shows one practical-info entry in a screen with an up button. start puts the entry id into the
 * launching intent under "info_pratique_id"; none of the code in this class reads that extra back.
 * onCreate injects the analytics service after the base class has been created.
 */
package com.codetroopers.festrooperAndroid.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.analytics.AnalyticsService;
import com.codetroopers.festrooperAndroid.core.Application;
import com.codetroopers.festrooperAndroid.ui.activity.core.UpButtonActivity;

import javax.inject.Inject;

public class InfoPratiqueDetailActivity extends UpButtonActivity{

    @Inject AnalyticsService mAnalyticsService;

    public static void start(Context context, String infoPratiqueId) {
        Intent intent = new Intent(context, InfoPratiqueDetailActivity.class);
        intent.putExtra("info_pratique_id", infoPratiqueId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs after super.onCreate, so mAnalyticsService is still null during any work
        // done inside the base onCreate.
        Application.injector().inject(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.info_pratique_detail_activity;
    }
}
