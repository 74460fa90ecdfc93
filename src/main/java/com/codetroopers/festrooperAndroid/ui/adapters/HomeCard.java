/*
 * Defines the kinds of home-screen card and builds their holders. Each constant ties a view type
 * number, a holder class and a layout together. HomeAdapter turns a row's id into a constant with
 * valueOf and passes that constant's type number back to get; newInstance then inflates the layout
 * and calls the holder's View constructor. getMatrixCursor makes the one-row cursor these lookups
 * expect: the constant's name goes in "id" and a payload in "msg", which the message and countdown
 * holders read when bound.
 */
package com.codetroopers.festrooperAndroid.ui.adapters;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.ui.activity.ArtistDetailActivity;
import com.codetroopers.festrooperAndroid.ui.activity.ProgEventDetailActivity;
import com.codetroopers.festrooperAndroid.ui.components.FestivalCountdownTimer;
import com.codetroopers.festrooperAndroid.util.Strings;
import com.codetroopers.festrooperAndroid.util.UIUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.lang.reflect.InvocationTargetException;

public enum HomeCard {

	/**
	 * Type numbers are negative and unique, since get matches on them; only TYPE_ARTIST sets a row
	 * span, and the rest keep null.
	 */
	TYPE_ARTIST(-1, HomeViewHolder.class, R.layout.home_artist_adapter, 1),
	TYPE_COUNTDOWN(-2, HomeCountdownViewHolder.class, R.layout.home_countdown_adapter),
	/**
	 * TYPE_NOW and TYPE_NEXT share holder and layout and differ only in type number and name.
	 */
	TYPE_NOW(-3, HomeMessageViewHolder.class, R.layout.home_message_adapter),
	TYPE_NEXT(-4, HomeMessageViewHolder.class, R.layout.home_message_adapter);

	public final int type;
	public final Integer rowSpan;
	private final Class<? extends RecyclerView.ViewHolder> viewHolderClass;
	private final int layout;

	HomeCard(int type, Class<? extends AbstractHomeViewHolder> viewHolderClass, int layout) {
		this(type, viewHolderClass, layout, null);
	}

	HomeCard(int type, Class<? extends AbstractHomeViewHolder> viewHolderClass, int layout, Integer rowSpan) {
		this.type = type;
		this.viewHolderClass = viewHolderClass;
		this.layout = layout;
		this.rowSpan = rowSpan;
	}

	/**
	 * Scans the constants in order; a number matching none returns null.
	 */
	public static HomeCard get(int type) {
		for (HomeCard homeCard : HomeCard.values()) {
			if (type == homeCard.type) {
				return homeCard;
			}
		}
		return null;
	}

	public RecyclerView.ViewHolder newInstance(LayoutInflater layoutInflater, ViewGroup container) {
		try {
			// The class must expose a public constructor taking a View, or getConstructor fails.
			// The row is inflated without attaching because the RecyclerView adds it itself.
			return viewHolderClass.getConstructor(View.class).newInstance(layoutInflater.inflate(layout, container, false));
		} catch (InstantiationException e) {
			// Each reflective failure is rethrown unchecked, so a mismatched holder class crashes
			// when the card is first created.
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e);
		} catch (NoSuchMethodException e) {
			throw new RuntimeException(e);
		}
	}

	public MatrixCursor getMatrixCursor(String param) {
		MatrixCursor matrixCursor = new MatrixCursor(new String[]{"id", "msg"});

		// For example, TYPE_NOW.getMatrixCursor("x") yields the row ("TYPE_NOW", "x"), which
		// HomeAdapter maps to type -3 and a HomeMessageViewHolder.
		matrixCursor.addRow(new Object[]{name(), param});

		return matrixCursor;
	}

	/**
	 * Common base so HomeAdapter can bind any card through one call with the row's cursor.
	 */
	static abstract class AbstractHomeViewHolder extends RecyclerView.ViewHolder {

		AbstractHomeViewHolder(View itemView) {
			super(itemView);
		}

		public abstract void onBindViewHolderCursor(Context context, Cursor cursor);
	}

	static class HomeViewHolder extends AbstractHomeViewHolder {

		@BindView(R.id.home_artist_name)
		TextView artistName;
		@BindView(R.id.home_artist_bg)
		View artistBg;
		@BindView(R.id.home_artist_image)
		SimpleDraweeView artistImage;
		@BindView(R.id.home_artist_ripple_view)
		View rippleView;
        @BindView(R.id.home_event_date_bg)
        RelativeLayout eventDateCtnr;
		@BindView(R.id.home_event_date)
		TextView eventDate;
        @BindView(R.id.home_event_scene_bg)
        RelativeLayout eventSceneCtnr;
		@BindView(R.id.home_event_scene)
		TextView eventScene;

		@BindColor(R.color.colorPrimaryDark)
		@ColorInt
		int primaryDarkColor;

		// Public so that HomeCard.newInstance can find it through getConstructor
		public HomeViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}


		@Override
		public void onBindViewHolderCursor(final Context context, Cursor cursor) {

			final boolean isProgramEvent;
			// The is_program_event column is optional; when it is absent or zero, the row is
			// treated as an artist.
			if (cursor.getColumnIndex("is_program_event") >= 0) {
				isProgramEvent = 0 < cursor.getInt(cursor.getColumnIndex("is_program_event"));
			} else {
				isProgramEvent = false;
			}

			final String id = cursor.getString(cursor.getColumnIndex("id"));
			final String imageUrl = cursor.getString(cursor.getColumnIndex("image"));
			final String name;
			// Program events show their title column, artists their name column.
			if (isProgramEvent) {
				name = cursor.getString(cursor.getColumnIndex("title"));
			} else {
				name = cursor.getString(cursor.getColumnIndex("name"));
			}


			artistName.setText(name);

			initSimpleTextView(cursor, "event_date", eventDateCtnr, eventDate);
			initSimpleTextView(cursor, "event_scene", eventSceneCtnr, eventScene);

			loadImage(context, artistImage, artistBg, imageUrl, primaryDarkColor);


			// The listener is replaced on every bind and captures that bind's id and
			// isProgramEvent, so a recycled holder opens the entry it now shows.
			rippleView.setOnClickListener(v -> {
                if (isProgramEvent) {
                    ProgEventDetailActivity.start(context, id);
                } else {
                    ArtistDetailActivity.start(context, id);
                }
            });
		}

		/**
		 * Shows the column's value in date and keeps its container visible when Strings.isNotEmpty
		 * accepts the value; a missing column or rejected value hides the whole container.
		 */
		private void initSimpleTextView(Cursor cursor, String columnName, RelativeLayout eventTime, TextView date) {
			final String dateString;
			final int columnIndex = cursor.getColumnIndex(columnName);
			if (columnIndex >= 0) {
				dateString = cursor.getString(columnIndex);
			} else {
				dateString = null;
			}

			if (Strings.isNotEmpty(dateString)) {
				date.setText(dateString);
				// Restoring VISIBLE matters because a recycled holder may have been hidden for an
				// earlier row.
				eventTime.setVisibility(View.VISIBLE);
			} else {
				eventTime.setVisibility(View.GONE);
			}
		}

		private void loadImage(final Context context, @NonNull final SimpleDraweeView artistImage,
							   @NonNull final View artistBg, String imageUrl, @ColorInt int colorBackground) {

			UIUtils.setSimpleDraweeViewImage(context, imageUrl, artistImage, false);
		}
	}

	static class HomeCountdownViewHolder extends AbstractHomeViewHolder {

		@BindView(R.id.countdown_minutes_text)
		TextView minutes;
		@BindView(R.id.countdown_hour_text)
		TextView hours;
		@BindView(R.id.countdown_day_text)
		TextView days;
		/**
		 * The timer and the last bound timestamp are shared between binding and the attach
		 * listener, which together keep at most one timer running.
		 */
		private CountDownTimer countDownTimer;
		private Long festivalTimestamp;

		public HomeCountdownViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
				@Override
				public void onViewAttachedToWindow(View v) {
					// After a detach, this restarts the timer from the stored timestamp; right
					// after a bind the timer is non-null, so no second timer is created.
					if (countDownTimer == null && festivalTimestamp != null) {
						countDownTimer = new FestivalCountdownTimer(festivalTimestamp, days, hours, minutes).start();
					}
				}

				@Override
				public void onViewDetachedFromWindow(View v) {
					if (countDownTimer != null) {
						countDownTimer.cancel();
						// Nulling lets the next attach create a fresh timer.
						countDownTimer = null;
					}
				}
			});
		}

		@Override
		public void onBindViewHolderCursor(Context context, Cursor cursor) {
			// getLong must read the "msg" value as a number, so the countdown card's payload must
			// be numeric.
			final long festivalTimestamp = cursor.getLong(cursor.getColumnIndex("msg"));

			if (countDownTimer != null) {
				// Cancelled before replacement so that two timers never write to the same text
				// views.
				countDownTimer.cancel();
			}

			this.festivalTimestamp = festivalTimestamp;
			countDownTimer = new FestivalCountdownTimer(festivalTimestamp, days, hours, minutes).start();
		}
	}

	static class HomeMessageViewHolder extends AbstractHomeViewHolder {

		@BindView(R.id.home_message_text)
		TextView text;

		public HomeMessageViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

		@Override
		public void onBindViewHolderCursor(Context context, Cursor cursor) {
			// Shows the "msg" payload as given, for both TYPE_NOW and TYPE_NEXT.
			text.setText(cursor.getString(cursor.getColumnIndex("msg")));
		}
	}
}
