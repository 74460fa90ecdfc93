package com.codetroopers.festrooperAndroid.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.Utils;

import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.ui.activity.core.BaseActionBarActivity_ViewBinding;
import com.facebook.drawee.view.SimpleDraweeView;

public class ArtistDetailActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private ArtistDetailActivity target;

  @UiThread
  public ArtistDetailActivity_ViewBinding(ArtistDetailActivity target) {
    // With no explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArtistDetailActivity_ViewBinding(ArtistDetailActivity target, View source) {
    super(target, source);
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.artist_header_image, "field 'imageView'", SimpleDraweeView.class);
    target.copyrightTextView = Utils.findRequiredViewAsType(source, R.id.artist_header_copyright, "field 'copyrightTextView'", TextView.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.artist_detail_activity_coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.spotifyRedirectUri = res.getString(R.string.spotify_redirectURI);
    target.spotifyClientId = res.getString(R.string.spotify_clientId);
  }

  @Override
  public void unbind() {
    ArtistDetailActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.copyrightTextView = null;
    target.mCoordinatorLayout = null;

    // Parent bindings are cleared last, the reverse of the constructor, where the parent binds
    // first.
    super.unbind();
  }
}
