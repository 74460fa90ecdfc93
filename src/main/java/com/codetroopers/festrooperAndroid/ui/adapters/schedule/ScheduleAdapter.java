/*
 * Binds a list of program events to schedule rows, sorting each row by whether its event is
 * upcoming, running or finished at the injector's current time. getView inflates or reuses a row
 * and reads the view type stored on that row. It then hands the event, that type and an
 * hour-hiding flag to the row's view holder. It also wires a row tap to the event detail screen
 * and the favourite button to a toggle that is saved through the program service. The injector
 * sets that service in the constructor, before any row is bound.
 */
package com.codetroopers.festrooperAndroid.ui.adapters.schedule;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.core.Application;
import com.codetroopers.festrooperAndroid.db.entities.ProgramEvent;
import com.codetroopers.festrooperAndroid.db.service.ProgramService;
import com.codetroopers.festrooperAndroid.ui.activity.ProgEventDetailActivity;
import com.codetroopers.festrooperAndroid.ui.components.ScheduleItem;
import com.codetroopers.festrooperAndroid.util.ScheduleUtil;

import hirondelle.date4j.DateTime;

import java.util.List;

import javax.inject.Inject;

public class ScheduleAdapter extends ArrayAdapter<ProgramEvent> {
    /**
     * Key for a second tag on each row, which holds the view type computed when the row was
     * inflated; the default tag holds the view holder.
     */
    private static final int VIEW_TYPE_TAG = R.id.schedule_viewtype_tagkey;
    @Inject
    ProgramService programService;
    private boolean alwaysShowEventHour;
    private int showEventHourDelay;

    public ScheduleAdapter(Context context, List<ProgramEvent> objects, boolean alwaysShowEventHour, int showEventHourDelay) {
        super(context, 0, objects);
        Application.injector().inject(this);
        this.alwaysShowEventHour = alwaysShowEventHour;
        this.showEventHourDelay = showEventHourDelay;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        ScheduleItem.ViewHolder viewHolder;
        final Context context = getContext();

        if (convertView != null) {
            viewHolder = (ScheduleItem.ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.schedule_item_container, parent, false);
            viewHolder = ((ScheduleItem) convertView.findViewById(R.id.schedule_item)).getViewHolder();
            convertView.setTag(viewHolder);
            // The type is recorded only on inflation, so a reused row keeps the type it was
            // created with and relies on the list recycling rows by view type.
            convertView.setTag(VIEW_TYPE_TAG, getItemViewType(position));
        }

        final ProgramEvent item = getItem(position);

        // The tag is a boxed int, so toString followed by parseInt returns it unchanged, for
        // example 2 for an upcoming event. The last argument is the negation of canShowEventHours,
        // so a null item always passes true.
        viewHolder.fillView(context, item, Integer.parseInt(convertView.getTag(VIEW_TYPE_TAG).toString()), !canShowEventHours(item));
        // Listeners are set again on every bind because a reused row would otherwise still point
        // at the event it showed before.
        convertView.setOnClickListener(v -> {
            if (item != null) {
                ProgEventDetailActivity.start(context, item);
            }
        });
        final ScheduleItem.ViewHolder finalViewHolder = viewHolder;
        viewHolder.favButton.setOnClickListener(v -> onClickFavButton(item, finalViewHolder));
        return convertView;
    }

    private boolean canShowEventHours(@Nullable ProgramEvent event) {
        return event != null && ScheduleUtil.canShowEventHours(event, alwaysShowEventHour, showEventHourDelay);
    }

    @Override
    public int getItemViewType(int position) {
        ProgramEvent programEvent = getItem(position);

        DateTime now = Application.injector().now();

        if (programEvent != null) {
            if (!programEvent.hasBegun(now)) {
                return 2;
            } else if (programEvent.isFinished(now)) {
                return 0;
            }
        }

        return 1;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public boolean isEmpty() {
        return getCount() == 0;
    }

    /**
     * Flips the favourite flag in memory, saves the event, then updates the icon on the holder the
     * row had when it was bound.
     */
    private void onClickFavButton(@Nullable ProgramEvent item, ScheduleItem.ViewHolder finalViewHolder) {
        if (item != null) {
            item.isFavorite = !item.isFavorite;
            programService.updateProgramEvent(item);
            finalViewHolder.loadFavoriteIcon(item.isFavorite);
        }
    }

    /**
     * Because observers are dropped, notifyDataSetChanged reaches no list that uses this adapter.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // Data set observers are ignored.
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

}
