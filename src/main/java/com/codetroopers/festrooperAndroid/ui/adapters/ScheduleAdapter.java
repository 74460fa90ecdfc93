/*
 * Shows a list of program events as schedule rows, sorted into past, playing now and future by
 * comparing each event's times with the injector's current time. getView reuses recycled rows
 * through the ViewHolder kept in each row's tag and records the view type in a second tag when the
 * row is inflated. fillView then sets the title marquee, the scene color, the badges for the row's
 * type, the times, the artist image and a click handler that opens the artist screen. Whether the
 * time block is shown depends on the two constructor flags passed to ScheduleUtil.
 */
package com.codetroopers.festrooperAndroid.ui.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.core.Application;
import com.codetroopers.festrooperAndroid.db.entities.Artist;
import com.codetroopers.festrooperAndroid.db.entities.ProgramEvent;
import com.codetroopers.festrooperAndroid.ui.activity.ArtistDetailActivity;
import com.codetroopers.festrooperAndroid.util.ScheduleUtil;
import com.codetroopers.festrooperAndroid.util.Strings;
import com.codetroopers.festrooperAndroid.util.UIUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import hirondelle.date4j.DateTime;

import java.util.List;

public class ScheduleAdapter extends ArrayAdapter<ProgramEvent> {
    /**
     * Key for a second view tag that holds the row's view type, separate from the default tag that
     * holds the ViewHolder.
     */
    private static final int VIEW_TYPE_TAG = R.id.schedule_viewtype_tagkey;
    private static final float SESSION_PHOTO_SCRIM_ALPHA = 0.6f;
    private static final float SESSION_PHOTO_SCRIM_SATURATION = 0.3f;

    /**
     * Built once and shared by every row's two images; with black as the scrim color, each offset
     * term is 0 × 0.4 = 0.
     */
    private static final ColorFilter COLOR_FILTER = makeSessionImageScrimColorFilter(Color.BLACK);
    /**
     * Values returned by getItemViewType; they must stay between 0 and getViewTypeCount() − 1,
     * that is 0 to 2.
     */
    private static final int PAST_EVENT = 0;
    private static final int NOW_PLAYING_EVENT = 1;
    private static final int FUTURE_EVENT = 2;
    /**
     * Both settings are only passed through to ScheduleUtil.canShowEventHours when a row is
     * filled.
     */
    private boolean alwaysShowEventHour;
    private int showEventHourDelay;

    public ScheduleAdapter(Context context, List<ProgramEvent> events, boolean alwaysShowEventHour, int showEventHourDelay) {
        super(context, R.layout.schedule_item, events);
        this.alwaysShowEventHour = alwaysShowEventHour;
        this.showEventHourDelay = showEventHourDelay;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;

        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        } else {
            LayoutInflater inflator = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflator.inflate(R.layout.schedule_item, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
            // The type is stored only when the row is inflated, so a recycled row keeps the type
            // it was first created with.
            view.setTag(VIEW_TYPE_TAG, getItemViewType(position));
        }

        // The stored Integer is turned back into an int through its string form; a row without
        // this tag would throw here.
        int viewType = Integer.parseInt(view.getTag(VIEW_TYPE_TAG).toString());
        fillView(position, view, holder, viewType);

        return view;
    }

    private void fillView(int position, View view, ViewHolder mViewHolder, int viewType) {
        final ProgramEvent programEvent = getItem(position);
        Artist artist;
        // An event without an artist gets an empty Artist, so the later reads of name and image
        // don't throw.
        if (programEvent.artist == null) {
            artist = new Artist();
        } else {
            artist = programEvent.artist;
        }

        mViewHolder.mSlotTitle.setText(artist.name);
        mViewHolder.mSlotTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        mViewHolder.mSlotTitle.setSingleLine(true);
        // A limit of -1 repeats the marquee forever; setSelected(true) is needed because a marquee
        // only scrolls while its view is selected or focused.
        mViewHolder.mSlotTitle.setMarqueeRepeatLimit(-1);
        mViewHolder.mSlotTitle.setSelected(true);

        TextView mSubtitle = mViewHolder.mSlotSubtitle;
        ViewGroup mTimeLayout = mViewHolder.mScheduleItemTimeLayout;
        View mEndedBadge = mViewHolder.mEndedBadge;

        // Hides the time block when ScheduleUtil says hours can't be shown yet, and shows it
        // otherwise.
        if (mTimeLayout != null && !ScheduleUtil.canShowEventHours(programEvent, this.alwaysShowEventHour, this.showEventHourDelay)) {
            mTimeLayout.setVisibility(View.GONE);
        } else if (mTimeLayout != null) {
            mTimeLayout.setVisibility(View.VISIBLE);
        }

        final String color = programEvent.scene == null ? null : programEvent.scene.color;
        // For example "#FF5722" parses, while "#12" makes parseColor throw
        // IllegalArgumentException, which hides both scene views.
        if (color != null && Strings.isNotEmpty(color)) {
            mViewHolder.mSceneColor.setVisibility(View.VISIBLE);
            mViewHolder.mSlotScene.setVisibility(View.VISIBLE);
            try {
                mViewHolder.mSceneColor.setBackgroundColor(Color.parseColor(color));
                mViewHolder.mSlotScene.setColorFilter(Color.parseColor(color));
            } catch (IllegalArgumentException e) {
                // INVISIBLE keeps the space of the color strip and icon, so rows stay aligned
                // whether or not the scene has a color.
                mViewHolder.mSceneColor.setVisibility(View.INVISIBLE);
                mViewHolder.mSlotScene.setVisibility(View.INVISIBLE);
            }
        } else {
            mViewHolder.mSceneColor.setVisibility(View.INVISIBLE);
            mViewHolder.mSlotScene.setVisibility(View.INVISIBLE);
        }

        TextView startTimeView = mViewHolder.mStartTime;
        TextView mEndTime = mViewHolder.mEndTime;

        // Future events have no case and change neither badge. A past row also hides the time
        // block here, whatever the ScheduleUtil check decided above.
        switch (viewType) {
            case PAST_EVENT:
                mEndedBadge.setVisibility(View.VISIBLE);
                if (mTimeLayout != null) {
                    mTimeLayout.setVisibility(View.GONE);
                }
                break;
            case NOW_PLAYING_EVENT:
                mViewHolder.mLiveNowBadge.setVisibility(View.VISIBLE);
                mEndedBadge.setVisibility(View.GONE);
                break;
        }

        if (mSubtitle != null && programEvent.scene != null) {
            mSubtitle.setText(programEvent.scene.name);
        }

        if (startTimeView != null && programEvent.showStartDate != null) {
            startTimeView.setText(programEvent.getShowStartFormatted());
        }

        if (mEndTime != null && programEvent.showEndDate != null) {
            mEndTime.setText(programEvent.getShowEndFormatted());
        }

        loadImage(mViewHolder, artist.image);

        // A fresh listener is set on every bind, replacing the one from the row's previous event,
        // so a tap opens the event now shown.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArtistDetailActivity.start(getContext(), programEvent);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        ProgramEvent programEvent = getItem(position);
        DateTime now = Application.injector().now();
        // An event that has not begun is future. One that has begun and finished is past, and
        // anything else is playing now. For example, with a show from 20:00 to 21:00 and a current
        // time of 20:30, it has begun but not finished, so it returns NOW_PLAYING_EVENT.
        if (!programEvent.hasBegun(now)) {
            return FUTURE_EVENT;
        } else if (programEvent.isFinished(now)) {
            return PAST_EVENT;
        } else {
            return NOW_PLAYING_EVENT;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Has to match the three type constants, since the list keeps one pool of recycled rows
        // per type.
        return 3;
    }

    @Override
    public boolean isEmpty() {
        return getCount() == 0;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
    }

    /**
     * Desaturates and darkens the image towards the given scrim color, keeping it fully opaque.
     */
    public static ColorFilter makeSessionImageScrimColorFilter(int scrimColor) {
        // Each of the first three rows gives one output channel as a weighted sum of the input
        // red, green and blue, plus 0.4 times the scrim's matching channel.
        return new ColorMatrixColorFilter(new float[]{
                0.26946002f,
                0.3003f,
                0.03024f,
                0f,
                Color.red(scrimColor) * 0.39999998f,
                0.08946001f,
                0.4803f,
                0.03024f,
                0f,
                Color.green(scrimColor) * 0.39999998f,
                0.08946001f,
                0.3003f,
                0.21024f,
                0f,
                Color.blue(scrimColor) * 0.39999998f,
                0f,
                0f,
                0f,
                0f,
                255f});
    }

    private ViewHolder loadImage(ViewHolder mViewHolder, String image) {
        SimpleDraweeView mBackgroundImage = mViewHolder.mBackgroundImage;
        SimpleDraweeView mSessionImage = mViewHolder.mSessionImage;
        // Only the session image is loaded here. Both image views get the shared scrim filter.
        UIUtils.setSimpleDraweeViewImage(getContext(), image, mSessionImage, false);

        mBackgroundImage.getHierarchy().setActualImageColorFilter(COLOR_FILTER);
        mSessionImage.getHierarchy().setActualImageColorFilter(COLOR_FILTER);
        return mViewHolder;
    }

    /**
     * Holds a row's bound views so a recycled row skips the id lookups; getView stores it in the
     * row's default tag.
     */
    static class ViewHolder {
        @BindView(R.id.background_image)
        SimpleDraweeView mBackgroundImage;
        @BindView(R.id.session_image)
        SimpleDraweeView mSessionImage;
        @BindView(R.id.live_now_badge)
        TextView mLiveNowBadge;
        @BindView(R.id.start_time)
        TextView mStartTime;
        @BindView(R.id.end_time)
        TextView mEndTime;
        @BindView(R.id.schedule_item_time_layout)
        LinearLayout mScheduleItemTimeLayout;
        @BindView(R.id.ended_badge)
        TextView mEndedBadge;
        @BindView(R.id.slot_title)
        TextView mSlotTitle;
        @BindView(R.id.slot_subtitle)
        TextView mSlotSubtitle;
        @BindView(R.id.slot_scene)
        ImageView mSlotScene;
        @BindView(R.id.scene_color)
        FrameLayout mSceneColor;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
