package com.codetroopers.festrooperAndroid.ui.adapters.core;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * A {@link FragmentPagerAdapter} which caches fragments.
 * <p>
 * Use this class if you want to avoid reloading fragment data which is already
 * loaded during {@link #getItem(int)}.
 */
public abstract class CacheFragmentStatePagerAdapter extends FragmentPagerAdapter {

    /**
     * Holds one fragment per position, filled lazily by getItem and never cleared, so each
     * fragment is built once for the adapter's lifetime.
     */
    SparseArray<Fragment> fragments;

    /**
     * @param fm The required {@link FragmentManager}.
     */
    public CacheFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
        fragments = new SparseArray<>();
    }

    @Override
    public Fragment getItem(int position) {
        // A position with no stored fragment yields null, which triggers creation below.
        Fragment fragment = fragments.get(position);

        if (fragment == null) {
            fragment = createItem(position);
            // If createItem returns null, nothing usable is stored and the next call will create
            // again.
            fragments.put(position, fragment);
        }

        return fragments.get(position);
    }

    /**
     * Creates the fragment for the given position; called once per position.
     */
    protected abstract Fragment createItem(int position);
}
