/*
 * Shows one artist's detail screen: a schedule card, social links, origin, an HTML description, a
 * YouTube player, an optional map, genre tags and, for speaker-like events, a guest list child
 * fragment. create packs an optional program event, the artist and a mode flag into the arguments.
 * onCreate unpacks them after injection and state restore, and onCreateView fills the bound views
 * from them. The three @State flags tie the back key to the YouTube player: back presses are held
 * until initCompleted runs and then replayed once, and in fullscreen a back press only leaves
 * fullscreen.
 */
package com.codetroopers.festrooperAndroid.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.core.Application;
import com.codetroopers.festrooperAndroid.db.entities.Artist;
import com.codetroopers.festrooperAndroid.db.entities.Genre;
import com.codetroopers.festrooperAndroid.db.entities.ProgramEvent;
import com.codetroopers.festrooperAndroid.db.service.ArtistService;
import com.codetroopers.festrooperAndroid.db.service.DatabaseService;
import com.codetroopers.festrooperAndroid.ui.adapters.GenreAdapter;
import com.codetroopers.festrooperAndroid.ui.components.ArtistDetailPlayerButtons;
import com.codetroopers.festrooperAndroid.ui.components.ArtistScheduleCard;
import com.codetroopers.festrooperAndroid.ui.components.YoutubeInitListener;
import com.codetroopers.festrooperAndroid.ui.components.YoutubePlayerBuilder;
import com.codetroopers.festrooperAndroid.ui.components.widget.SocialLinks;
import com.codetroopers.festrooperAndroid.ui.events.BackPressedEvent;
import com.codetroopers.festrooperAndroid.ui.fragments.core.BaseFragment;
import com.codetroopers.festrooperAndroid.util.Strings;
import com.codetroopers.festrooperAndroid.util.UIUtils;
import com.fernandocejas.arrow.checks.Preconditions;
import com.fernandocejas.arrow.optional.Optional;
import com.google.android.gms.maps.MapView;
import com.google.android.youtube.player.YouTubePlayer;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import hirondelle.date4j.DateTime;

import hugo.weaving.DebugLog;

import icepick.Icepick;
import icepick.State;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

import org.parceler.Parcels;

@DebugLog
public class ArtistDetailFragment extends BaseFragment implements YouTubePlayer.OnFullscreenListener,
    YoutubeInitListener {

  /**
   * An absent event is stored as a wrapped null, which onCreate turns back into an empty Optional
   * through fromNullable. When usedForEventDetail is true and an event is present, the event's
   * description and genres take priority over the artist's.
   */
  public static ArtistDetailFragment create(@NonNull Optional<ProgramEvent> programEventOptional,
                                            @NonNull Artist artist, boolean usedForEventDetail) {
    ArtistDetailFragment fragment = new ArtistDetailFragment();
    Bundle args = new Bundle();
    args.putParcelable("program_event", Parcels.wrap(programEventOptional.orNull()));
    args.putParcelable("artist", Parcels.wrap(artist));
    args.putBoolean("used_for_event_detail", usedForEventDetail);
    fragment.setArguments(args);

    return fragment;
  }

  @Inject Bus bus;

  @Inject DatabaseService databaseService;
  @Inject ArtistService artistService;
  @Inject YoutubePlayerBuilder youtubePlayerBuilder;
  @Inject Provider<DateTime> nowProvider;

  @BindView(R.id.artist_schedule_card) ArtistScheduleCard mArtistScheduleCard;
  @BindView(R.id.artist_detail_origin_layout) View mOriginView;
  @BindView(R.id.activity_links) SocialLinks mLinks;
  @BindView(R.id.artist_detail_player_buttons) ArtistDetailPlayerButtons mPlayerButtons;
  @BindView(R.id.artist_detail_origin) TextView mOrigin;
  @BindView(R.id.activity_description) WebView mArtistDetailBio;
  @BindView(R.id.map_layout) FrameLayout mapLayout;
  @BindView(R.id.map_view) MapView mapView;
  @BindView(R.id.artist_genre_tags_list) RecyclerView mGenreTagsRecyclerView;
  @BindView(R.id.youtube_fragment) View youtubeFragment;

  private Optional<ProgramEvent> programEvent;
  private Artist mArtist;
  private boolean usedForEventDetail;
  /**
   * onFullscreen sets this and onBackPressed clears it; Icepick saves it so the state survives
   * recreation.
   */
  @State boolean isYoutubeFullscreen;
  @State boolean youtubePlayerInitialized = false;
  @State boolean backPressedRequested = false;

  @Override
  public int getLayout() {
    return R.layout.artist_detail_fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection runs here, before onCreateView uses artistService, databaseService and
    // nowProvider.
    Application.injector().inject(this);
    // When savedInstanceState is null, the flags keep their defaults, because the Icepick restore
    // returns early.
    Icepick.restoreInstanceState(this, savedInstanceState);
    Bundle args = getArguments();

    programEvent = Optional.fromNullable((ProgramEvent) Parcels.unwrap(args.getParcelable("program_event")));
    mArtist = Parcels.unwrap(args.getParcelable("artist"));
    // Fails at creation if the artist argument is missing, instead of failing later at the first
    // mArtist access.
    Preconditions.checkNotNull(mArtist, "Unable to find artist");
    usedForEventDetail = args.getBoolean("used_for_event_detail");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    mArtistScheduleCard.setProgramEvent(programEvent);
    mArtistScheduleCard.refresh(nowProvider.get());

    mPlayerButtons.setArtist(mArtist);
    // When links is null, SocialLinks is left as the layout defines it.
    if (mArtist.links != null) {
      mLinks.setLinks(mArtist.links);
    }
    if (Strings.isEmpty(mArtist.origin)) {
      mOriginView.setVisibility(View.GONE);
    } else {
      mOriginView.setVisibility(View.VISIBLE);
      mOrigin.setText(mArtist.origin);
    }

    // The description is chosen in order: the event description (event-detail mode, event present,
    // non-empty), else the artist description. If neither applies, html stays empty and the
    // WebView's visibility is left unchanged.
    String html = "";
    if (usedForEventDetail
        && programEvent.isPresent()
        && Strings.isNotEmpty(programEvent.get().description)) {
      html = UIUtils.getWebviewHTMLContent(programEvent.get().description, getContext());
    } else if (Strings.isNotEmpty(mArtist.description)) {
      html = UIUtils.getWebviewHTMLContent(mArtist.description, getContext());
    }

    if (Strings.isNotEmpty(html)) {
      // A null base URL with inline HTML, encoded as UTF-8.
      mArtistDetailBio.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
      mArtistDetailBio.setVisibility(View.VISIBLE);
    }

    // Youtube initialization
    initYoutube();

    // onSaveInstanceState stores the map's state under this key; on a first creation there is
    // none, so null is passed.
    Bundle mapBundle = savedInstanceState != null
        ? savedInstanceState.getBundle("mapViewSaveState")
        : null;

    // The map is created only when the event has an address to show. onResume, onPause and
    // onDestroyView check the same condition, so the map's lifecycle calls stay paired.
    if (programEvent.isPresent() && programEvent.get().hasAddressToDisplay()) {
      mapView.onCreate(mapBundle);
      mapView.getMapAsync(googleMap -> UIUtils.setupMap(googleMap,
          mapLayout,
          programEvent.get().scene.getPosition()));
    }

    FragmentManager fm = getChildFragmentManager();
    List<Genre> genres = artistService.getGenresByArtistId(mArtist.id);

    // The event's genres replace the artist's only if they are non-null and non-empty. For
    // example, an artist with 3 genres and an event with 0 still shows the artist's 3.
    if (usedForEventDetail && programEvent.isPresent()) {
      List<Genre> programEventGenres = databaseService.getGenresByProgramEventId(programEvent.get().id);
      if (programEventGenres != null && !programEventGenres.isEmpty()) {
        genres = programEventGenres;
      }
    }

    // With no genres, the RecyclerView gets no adapter and keeps the visibility set in the layout.
    if (!genres.isEmpty()) {
      mGenreTagsRecyclerView.setVisibility(View.VISIBLE);
      mGenreTagsRecyclerView.setHasFixedSize(true);
      mGenreTagsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
      GenreAdapter adapter = new GenreAdapter(genres);
      mGenreTagsRecyclerView.setAdapter(adapter);
    }

    // The tag lookup stops a second guest list from being added when the view is rebuilt while the
    // child fragment manager still holds the first one.
    if (usedForEventDetail && programEvent.isPresent()
        && programEvent.get().isSpeakerLikeEvent()
        && fm != null
        && fm.findFragmentByTag("GuestsListTag") == null) {
      Fragment fragment = GuestsListFragment.Companion.create(programEvent.get().artists);
      fm.beginTransaction().add(R.id.artist_detail_fragment_guests_fragment, fragment, "GuestsListTag").commit();
    }
    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Refreshed again on every resume, so the schedule card follows the current time and not only
    // the time of view creation.
    mArtistScheduleCard.refresh(nowProvider.get());
    if (programEvent.isPresent() && programEvent.get().hasAddressToDisplay()) {
      mapView.onResume();
    }
    // The fragment is registered only while resumed, so back-press events reach it only while it
    // is on screen.
    bus.register(this);
  }

  @Override
  public void onPause() {
    bus.unregister(this);
    if (programEvent.isPresent() && programEvent.get().hasAddressToDisplay()) {
      mapView.onPause();
    }
    super.onPause();
  }

  @Override
  public void onDestroyView() {
    if (programEvent.isPresent() && programEvent.get().hasAddressToDisplay()) {
      mapView.onDestroy();
    }
    super.onDestroyView();
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    // The Bundle copy constructor copies outState's entries into the map bundle. The map then adds
    // its own state, and the whole bundle is nested under the key that onCreateView reads.
    Bundle mapViewSaveState = new Bundle(outState);
    mapView.onSaveInstanceState(mapViewSaveState);
    outState.putBundle("mapViewSaveState", mapViewSaveState);
    // Writes the three YouTube flags through the Icepick helper.
    Icepick.saveInstanceState(this, outState);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The result of the YouTube recovery dialog retries the YouTube setup; other codes are ignored.
    if (requestCode == YoutubePlayerBuilder.YOUTUBE_DIALOG_REQUEST) {
      initYoutube();
    }
  }

  @Override
  public void onFullscreen(boolean isFullScreen) {
    isYoutubeFullscreen = isFullScreen;
  }

  @Subscribe
  public void onBackPressed(BackPressedEvent event) {
    // The back pressed is blocked until the youtube fragment is initialized
    if (!youtubePlayerInitialized) {
      event.consume();
      // Records the swallowed press so that initCompleted can replay it.
      backPressedRequested = true;
      return;
    }
    // The back pressed is intercepted in order to exit the youtube fullscreen
    if (isYoutubeFullscreen) {
      isYoutubeFullscreen = false;
      // Both the flag and the player leave fullscreen. Consuming the event keeps this press from
      // also leaving the screen.
      youtubePlayerBuilder.setFullscreen(false);
      event.consume();
    }
  }

  /**
   * Without a video key, initCompleted runs at once, so back presses are never held. With a key,
   * the fragment passes itself as the listeners and waits for the callback. A recovery dialog
   * result calls this again.
   */
  private void initYoutube() {
    if (mArtist.links != null && mArtist.links.youtubeVideoKey != null) {
      youtubeFragment.setVisibility(View.VISIBLE);
      youtubePlayerBuilder.initVideo(R.id.youtube_fragment,
          mArtist.links.youtubeVideoKey,
          this,
          this,
          this);
    } else {
      this.initCompleted();
    }
  }

  /**
   * Method used as a callback on the youtube initialization
   */
  @Override
  public void initCompleted() {
    // Set before the replay, so the replayed back press passes the first check in onBackPressed
    // and is not held again.
    youtubePlayerInitialized = true;

    // The held back press is pressed again through the activity, which posts a new event and goes
    // back if nothing consumes it; the flag is cleared so it replays only once.
    if (backPressedRequested) {
      backPressedRequested = false;
      requireActivity().onBackPressed();
    }
  }
}
