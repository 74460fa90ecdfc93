/*
 * Binds the fragment's RecyclerView field to the view with id artist_list in the inflated layout,
 * failing if the view is missing or of another type; unbind clears it again.
 */
package com.codetroopers.festrooperAndroid.ui.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.codetroopers.festrooperAndroid.R;

public class ArtistListFragment_ViewBinding implements Unbinder {
  private ArtistListFragment target;

  @UiThread
  public ArtistListFragment_ViewBinding(ArtistListFragment target, View source) {
    this.target = target;

    target.mArtistRecyclerView = Utils.findRequiredViewAsType(source, R.id.artist_list, "field 'mArtistRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArtistListFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mArtistRecyclerView = null;
  }
}
