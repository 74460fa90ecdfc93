/*
 * Shows one schedule entry as a row. The custom LinearLayout inflates the row layout into itself
 * and hands it to a nested holder that owns the child views. Callers take the holder from
 * getViewHolder and call fillView with an event, a time status and a favorite-screen flag.
 * fillView sets the text, scene colour, badges, background, pulse animation, image, star icon and
 * guest line, in an order that lets the status step override the time banner. A row can be filled
 * again for another event, so most steps set visibility in both directions.
 */
package com.codetroopers.festrooperAndroid.ui.components;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.db.entities.Artist;
import com.codetroopers.festrooperAndroid.db.entities.ProgramEvent;
import com.codetroopers.festrooperAndroid.db.entities.Scene;
import com.codetroopers.festrooperAndroid.util.Strings;
import com.codetroopers.festrooperAndroid.util.UIUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class ScheduleItem extends LinearLayout {

    private ViewHolder viewHolder;

    /**
     * Inflation happens in the constructor, so the holder and its views exist as soon as the row
     * is built, including when it is built from XML.
     */
    public ScheduleItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, inflate returns the root, so view here is this row itself and
        // not the inflated child.
        View view = inflater.inflate(R.layout.schedule_item, this, true);

        viewHolder = new ViewHolder(view);
    }


    public ViewHolder getViewHolder() {
        return viewHolder;
    }

    /**
     * Holds the row's child views, bound by ID when it is constructed, plus the last event shown.
     * The fields are package-private so the binding class in the same package can assign them.
     */
    public static class ViewHolder {
        @BindView(R.id.session_image)
        SimpleDraweeView sessionImage;
        @BindView(R.id.live_now_badge)
        TextView liveNowBadge;
        @BindView(R.id.start_time)
        TextView startTime;
        @BindView(R.id.end_time)
        TextView endTime;
        @BindView(R.id.schedule_item_time_layout)
        LinearLayout scheduleItemTimeLayout;
        @BindView(R.id.ended_badge)
        TextView endedBadge;
        @BindView(R.id.slot_title)
        TextView slotTitle;
        @BindView(R.id.slot_subtitle)
        TextView slotSubtitle;
        @BindView(R.id.slot_scene)
        ImageView slotScene;
        @BindView(R.id.scene_color)
        FrameLayout sceneColor;
        @BindView(R.id.schedule_item_slot_guests)
        TextView slotGuests;
        @BindView(R.id.schedule_item_main_layout)
        ConstraintLayout mainLayout;
        @BindView(R.id.schedule_item_container)
        LinearLayout scheduleItemContainer;
        @BindView(R.id.schedule_item_fav_btn)
        public ImageView favButton;
        /**
         * The last event passed to fillView, stored even when it is null.
         */
        ProgramEvent programEvent;

        View view;

        ViewHolder(View view) {
            // Binds the annotated fields first. view is kept for its context, which the icon and
            // animation loaders use.
            ButterKnife.bind(this, view);
            this.view = view;
        }

        /**
         * Fills the row for one event; eventTimeStatus 0 marks it ended, 1 live, anything else
         * upcoming. A null event still runs the scene and status steps.
         */
        public void fillView(Context context, ProgramEvent programEvent, int eventTimeStatus, boolean eventLayoutFavorite) {
            this.programEvent = programEvent;

            if (programEvent != null) {
                //Title
                slotTitle.setText(programEvent.title);
            }

            final TextView slotSubtitle = this.slotSubtitle;
            final LinearLayout scheduleItemTimeLayout = this.scheduleItemTimeLayout;

            // Sets the time banner either way, so a recycled row does not keep its last visibility.
            if (programEvent != null && scheduleItemTimeLayout != null) {
                // Hide time banner when on favorite screen
                if (eventLayoutFavorite) {
                    scheduleItemTimeLayout.setVisibility(View.GONE);
                } else {
                    scheduleItemTimeLayout.setVisibility(View.VISIBLE);
                }
            }

            // Scene
            Scene scene = programEvent != null ? programEvent.scene : null;
            String colorSting = scene != null ? scene.color : null;
            if (Strings.isNotEmpty(colorSting)) {
                sceneColor.setVisibility(VISIBLE);
                slotScene.setVisibility(VISIBLE);
                // Color.parseColor throws IllegalArgumentException for a string it cannot read.
                // The catch then undoes the VISIBLE set just above, so a bad colour hides the
                // scene marker instead of crashing the row.
                try {
                    sceneColor.setBackgroundColor(Color.parseColor(colorSting));
                    slotScene.setColorFilter(Color.parseColor(colorSting));
                } catch (IllegalArgumentException e) {
                    sceneColor.setVisibility(INVISIBLE);
                    slotScene.setVisibility(INVISIBLE);
                }
            } else {
                sceneColor.setVisibility(INVISIBLE);
                slotScene.setVisibility(INVISIBLE);
            }


            // 0: event ended, 1: event live now. A recycled row may have shown an ended event, so
            // the row's own background comes back first.
            mainLayout.setBackgroundColor(context.getResources().getColor(R.color.schedule_item_background));
            switch (eventTimeStatus) {
                // Ended rows get a dark overlay and lose the pulse.
                case 0:
                    endedBadge.setVisibility(VISIBLE);
                    liveNowBadge.setVisibility(GONE);
                    // This runs after the favorite step, so an ended event hides the time banner
                    // even outside the favorite screen. With a null event, this is the only place
                    // where the banner changes.
                    if (scheduleItemTimeLayout != null)
                        scheduleItemTimeLayout.setVisibility(GONE);
                    mainLayout.setBackgroundColor(context.getResources().getColor(R.color.dark_transparent));
                    addLiveEventPulseEffect(false);
                    break;
                // Live rows start the pulse on the container and show only the live badge. The
                // time banner keeps whatever the favorite step set.
                case 1:
                    addLiveEventPulseEffect(true);
                    liveNowBadge.setVisibility(VISIBLE);
                    endedBadge.setVisibility(GONE);
                    break;
                default:
                    liveNowBadge.setVisibility(GONE);
                    endedBadge.setVisibility(GONE);
                    addLiveEventPulseEffect(false);
                    break;
            }

            if (programEvent != null) {
                if (slotSubtitle != null && scene != null) {
                    slotSubtitle.setText(scene.name);
                }

                // Start and end times are written only when the event has the matching date, and
                // the event formats each one itself.
                if (startTime != null && programEvent.showStartDate != null) {
                    startTime.setText(programEvent.getShowStartFormatted());
                }

                if (endTime != null && programEvent.showEndDate != null) {
                    endTime.setText(programEvent.getShowEndFormatted());
                }

                loadImage(context, programEvent.image);

                loadFavoriteIcon(programEvent.isFavorite);

                // An empty guest string hides the guest line completely instead of leaving a blank
                // TextView.
                String guestString = getGuestsString(programEvent);
                if (!TextUtils.isEmpty(guestString)) {
                    slotGuests.setText(guestString);
                    slotGuests.setVisibility(VISIBLE);
                } else {
                    slotGuests.setVisibility(GONE);
                }
            }
        }

        /**
         * Builds the guest line. For a multi-guest event it joins every artist name in list order
         * with " & ", so artists A and B give "A & B". For any other event it uses the first
         * artist's name, but only when the event is speaker-like. A null event, a null or empty
         * artist list, or a single-guest event that is not speaker-like gives the empty string.
         */
        public static String getGuestsString(ProgramEvent programEvent) {
            String guestString = "";
            if (programEvent != null
                    && programEvent.artists != null
                    && programEvent.artists.size() > 0) {
                if (programEvent.isMultiGuestsEvent()) {
                    List<String> guests = new ArrayList<>();
                    for (Artist artist : programEvent.artists)
                        guests.add(artist.name);
                    guestString = TextUtils.join(" & ", guests);
                } else {
                    // The outer check ensures the list has at least one artist here.
                    Artist artist = programEvent.artists.get(0);
                    if (programEvent.isSpeakerLikeEvent()) {
                        guestString = artist.name;
                    }
                }
            }
            return guestString;
        }

        /**
         * Chooses the filled star for a favorite and the outlined star otherwise, both tinted
         * white through UIUtils.
         */
        public void loadFavoriteIcon(boolean isFavorite) {
            if (isFavorite) {
                favButton.setImageDrawable(UIUtils.getColoredDrawable(view.getContext(), R.drawable.ic_star_black_24dp, R.color.white));
            } else {
                favButton.setImageDrawable(UIUtils.getColoredDrawable(view.getContext(), R.drawable.ic_star_border_black_24dp, R.color.white));
            }
        }

        private void loadImage(Context context, String imageUrl) {
            UIUtils.setSimpleDraweeViewImage(context, imageUrl, sessionImage,false);
        }

        /**
         * Loads the pulse animation again on every live fill and starts it on the container.
         * clearAnimation on the other path stops any pulse left from an earlier fill of the same
         * row.
         */
        private void addLiveEventPulseEffect(boolean isAddAnimation) {
            if (isAddAnimation) {
                Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.pulse_anim);
                scheduleItemContainer.startAnimation(animation);
            } else {
                scheduleItemContainer.clearAnimation();
            }
        }
    }
}
