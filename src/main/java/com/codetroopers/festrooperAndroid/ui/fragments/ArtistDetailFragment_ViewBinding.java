/*
 * Binds the fragment's ten view fields to children of a source view by id, and clears them again.
 * The constructor looks up each id with findRequiredView or findRequiredViewAsType, which names
 * the field in its error when a view is missing or has the wrong type. unbind sets the same fields
 * to null and may succeed only once per instance.
 */
package com.codetroopers.festrooperAndroid.ui.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.ui.components.ArtistDetailPlayerButtons;
import com.codetroopers.festrooperAndroid.ui.components.ArtistScheduleCard;
import com.codetroopers.festrooperAndroid.ui.components.widget.SocialLinks;
import com.google.android.gms.maps.MapView;

public class ArtistDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks bindings already cleared.
   */
  private ArtistDetailFragment target;

  @UiThread
  public ArtistDetailFragment_ViewBinding(ArtistDetailFragment target, View source) {
    this.target = target;

    target.mArtistScheduleCard = Utils.findRequiredViewAsType(source, R.id.artist_schedule_card, "field 'mArtistScheduleCard'", ArtistScheduleCard.class);
    // Looked up as a plain View, with no type cast, as is youtubeFragment below.
    target.mOriginView = Utils.findRequiredView(source, R.id.artist_detail_origin_layout, "field 'mOriginView'");
    target.mLinks = Utils.findRequiredViewAsType(source, R.id.activity_links, "field 'mLinks'", SocialLinks.class);
    target.mPlayerButtons = Utils.findRequiredViewAsType(source, R.id.artist_detail_player_buttons, "field 'mPlayerButtons'", ArtistDetailPlayerButtons.class);
    target.mOrigin = Utils.findRequiredViewAsType(source, R.id.artist_detail_origin, "field 'mOrigin'", TextView.class);
    target.mArtistDetailBio = Utils.findRequiredViewAsType(source, R.id.activity_description, "field 'mArtistDetailBio'", WebView.class);
    target.mapLayout = Utils.findRequiredViewAsType(source, R.id.map_layout, "field 'mapLayout'", FrameLayout.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.mGenreTagsRecyclerView = Utils.findRequiredViewAsType(source, R.id.artist_genre_tags_list, "field 'mGenreTagsRecyclerView'", RecyclerView.class);
    target.youtubeFragment = Utils.findRequiredView(source, R.id.youtube_fragment, "field 'youtubeFragment'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ArtistDetailFragment target = this.target;
    // A second unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are set to null, so every later call fails the check above.
    this.target = null;

    target.mArtistScheduleCard = null;
    target.mOriginView = null;
    target.mLinks = null;
    target.mPlayerButtons = null;
    target.mOrigin = null;
    target.mArtistDetailBio = null;
    target.mapLayout = null;
    target.mapView = null;
    target.mGenreTagsRecyclerView = null;
    target.youtubeFragment = null;
  }
}
