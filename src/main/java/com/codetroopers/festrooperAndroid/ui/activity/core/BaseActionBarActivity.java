package com.codetroopers.festrooperAndroid.ui.activity.core;

import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.core.Application;
import com.codetroopers.festrooperAndroid.ui.events.BackPressedEvent;
import com.squareup.otto.Bus;

/**
 * Base of the screens with a toolbar: sets the layout, binds the views (the subclass's
 * _ViewBinding included) and makes the toolbar the support action bar, with its home button
 * (an up arrow, or Home's drawer button).
 */
public abstract class BaseActionBarActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Not injected: taken from the graph, so subclasses without an inject method have it too.
     */
    protected Bus bus = Application.injector().bus();

    @LayoutRes
    protected abstract int getLayoutResource();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResource());
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * A subscriber (e.g. a fullscreen video) may consume the back press; only an unconsumed one
     * reaches the default behaviour.
     */
    @Override
    public void onBackPressed() {
        final BackPressedEvent event = new BackPressedEvent();
        bus.post(event);
        if (!event.hasBeenConsumed()) {
            super.onBackPressed();
        }
    }
}
