package com.codetroopers.festrooperAndroid.ui.activity.core;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.codetroopers.festrooperAndroid.R;
import com.fernandocejas.arrow.optional.Optional;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Detail screen with an up arrow and a floating action button whose visibility and image the
 * subclass decides.
 */
public abstract class FabActivity extends BaseActionBarActivity {

    @BindView(R.id.fab)
    FloatingActionButton mFab;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // false means the screen is closing (nothing to show), so title and button are left alone.
        if (load(savedInstanceState)) {
            setTitle(getActivityTitle());
            refreshFab();
        }
    }

    /**
     * @return true if the content was loaded
     */
    protected abstract boolean load(@Nullable Bundle savedInstanceState);

    protected abstract String getActivityTitle();

    @OnClick(R.id.fab)
    protected abstract void onClickFab(View clickedFab);

    protected abstract boolean fabIsVisible();

    /**
     * @return the image to put on the button, or absent to keep the one of the layout
     */
    protected Optional<Integer> getFabImage() {
        return Optional.absent();
    }

    protected void refreshFab() {
        if (fabIsVisible()) {
            final Optional<Integer> image = getFabImage();
            if (image.isPresent()) {
                mFab.setImageResource(image.get());
            }
            mFab.show();
        } else {
            mFab.hide();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
