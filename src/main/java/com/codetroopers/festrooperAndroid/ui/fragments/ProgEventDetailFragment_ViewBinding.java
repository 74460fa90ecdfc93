/*
 * Connects ProgEventDetailFragment's view fields to the views of its inflated layout through
 * ButterKnife. The constructor finds each id in the source view and casts it to the field's type,
 * and unbind clears those fields again. Every lookup is required, so a layout missing one of the
 * ids, or holding a view of another type, fails at binding time with a message naming the field.
 */
package com.codetroopers.festrooperAndroid.ui.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.ui.components.ArtistScheduleCard;
import com.google.android.gms.maps.MapView;

public class ProgEventDetailFragment_ViewBinding implements Unbinder {
  private ProgEventDetailFragment target;

  @UiThread
  public ProgEventDetailFragment_ViewBinding(ProgEventDetailFragment target, View source) {
    this.target = target;

    target.mArtistScheduleCard = Utils.findRequiredViewAsType(source, R.id.artist_schedule_card, "field 'mArtistScheduleCard'", ArtistScheduleCard.class);
    target.mArtistDetailBio = Utils.findRequiredViewAsType(source, R.id.activity_description, "field 'mArtistDetailBio'", WebView.class);
    target.mGenreTagsRecyclerView = Utils.findRequiredViewAsType(source, R.id.artist_genre_tags_list, "field 'mGenreTagsRecyclerView'", RecyclerView.class);
    target.mapLayout = Utils.findRequiredViewAsType(source, R.id.map_layout, "field 'mapLayout'", FrameLayout.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgEventDetailFragment target = this.target;
    // Bindings can be cleared once; a second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops references to the old views, so the fragment does not hold them
    // past its view's lifetime.
    target.mArtistScheduleCard = null;
    target.mArtistDetailBio = null;
    target.mGenreTagsRecyclerView = null;
    target.mapLayout = null;
    target.mapView = null;
  }
}
