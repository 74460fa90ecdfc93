/*
 * Gives each subclass a view built from its layout id. ButterKnife fields are bound right after
 * inflation and released in onDestroyView, so they can be used only between those two callbacks.
 * Also offers the screen height through a helper.
 */
package com.codetroopers.festrooperAndroid.ui.fragments.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.codetroopers.festrooperAndroid.util.UIUtils;

/**
 * Fragment whose view is inflated from getLayout() and bound with ButterKnife; the bindings are
 * released with the view.
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder mUnbinder;

    @LayoutRes
    public abstract int getLayout();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View view = inflater.inflate(getLayout(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs on every view teardown; a fragment that comes back gets a fresh binding when
        // onCreateView runs again.
        mUnbinder.unbind();
    }

    protected int getScreenHeight() {
        return UIUtils.getScreenHeight(getActivity());
    }
}
