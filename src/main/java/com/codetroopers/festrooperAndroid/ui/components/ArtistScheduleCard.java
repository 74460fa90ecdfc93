/*
 * A card showing when and where an artist plays: the day, the scene, the start and end times, and
 * a ticket button. setProgramEvent only stores the event, or hides the card when none is given.
 * refresh fills the views later, and the caller must invoke it with the current time. refresh
 * hides the hours according to the festival's hour settings from the injector, and shows the
 * ticket button only when the event allows ticketing at that time. Tapping the scene opens its
 * address in maps.
 */
package com.codetroopers.festrooperAndroid.ui.components;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.core.Application;
import com.codetroopers.festrooperAndroid.db.entities.Festival;
import com.codetroopers.festrooperAndroid.db.entities.ProgramEvent;
import com.codetroopers.festrooperAndroid.db.entities.Scene;
import com.codetroopers.festrooperAndroid.util.IntentUtils;
import com.codetroopers.festrooperAndroid.util.ScheduleUtil;
import com.codetroopers.festrooperAndroid.util.Strings;
import com.codetroopers.festrooperAndroid.util.UIUtils;
import com.fernandocejas.arrow.optional.Optional;

import hirondelle.date4j.DateTime;

public class ArtistScheduleCard extends CardView {

    @BindView(R.id.artist_schedule_scene)
    TextView mScene;

    @BindView(R.id.artist_schedule_title)
    TextView mTitle;

    @BindView(R.id.artist_schedule_start)
    TextView mStart;

    @BindView(R.id.artist_schedule_end)
    TextView mEnd;

    @BindView(R.id.artist_schedule_buy_button)
    Button mBuyTicketButton;

    @Nullable
    private ProgramEvent mProgramEventOfArtist;

    public ArtistScheduleCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ArtistScheduleCard(Context context) {
        super(context);
        init(context);
    }

    public ArtistScheduleCard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void init(Context context) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with this as parent, so the card holds the layout's views and ButterKnife can
        // find them.
        View view = mInflater.inflate(R.layout.component_artist_schedule_card_layout, this);
        ButterKnife.bind(this, view);
    }

    public void setProgramEvent(Optional<ProgramEvent> programEvents) {
        // An absent event hides the card but keeps any earlier event, so a later refresh still
        // fills the views.
        if (!programEvents.isPresent()) {
            setVisibility(View.GONE);
            return;
        }
        mProgramEventOfArtist = programEvents.get();
    }

    @OnClick(R.id.artist_schedule_scene)
    public void goToAddress() {
        // Does nothing when there is no event, no scene or an empty address.
        final Scene scene = mProgramEventOfArtist != null ? mProgramEventOfArtist.scene : null;
        final String adresse = scene != null ? scene.address : null;
        if (Strings.isNotEmpty(adresse)) {
            IntentUtils.openMapsIntent(getContext(), adresse);
        }
    }

    public void refresh(DateTime currentTime) {
        if (mProgramEventOfArtist != null) {

            // Supplies the alwaysShowEventHour and showEventHourDelay values for the hour check
            // below.
            final Festival festival = Application.injector().getFestival();

            mTitle.setText(mProgramEventOfArtist.getDayFormatted());
            final Scene scene = mProgramEventOfArtist.scene;
            if (scene != null) {
                mScene.setText(scene.name);
                mScene.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the scene's space in the layout.
                mScene.setVisibility(View.INVISIBLE);
            }

            mStart.setText(mProgramEventOfArtist.getShowStartFormatted());
            mEnd.setText(mProgramEventOfArtist.getShowEndFormatted());

            // Start and end text is set even when hidden, so later refreshes only need to toggle
            // visibility.
            if (!ScheduleUtil.canShowEventHours(mProgramEventOfArtist, festival.alwaysShowEventHour, festival.showEventHourDelay)) {
                mStart.setVisibility(View.INVISIBLE);
                mEnd.setVisibility(View.INVISIBLE);
            } else {
                mStart.setVisibility(View.VISIBLE);
                mEnd.setVisibility(View.VISIBLE);
            }

            if (mProgramEventOfArtist != null && mProgramEventOfArtist.showTicketing(currentTime)) {
                mBuyTicketButton.setVisibility(View.VISIBLE);
                // The context is cast to Activity, so the card must sit in an activity for the tap
                // to work; the link is read from the stored event when the tap happens.
                mBuyTicketButton.setOnClickListener(view -> UIUtils.openInChromeTab((Activity) getContext(), mProgramEventOfArtist.eventTicketLink));
            } else {
                mBuyTicketButton.setVisibility(View.GONE);
            }
        }
    }
}
