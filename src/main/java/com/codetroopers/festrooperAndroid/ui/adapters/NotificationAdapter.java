/*
 * Shows one row per notification from a cursor. The base adapter positions the cursor, and
 * onBindViewHolderCursor reads the title, message and date by column name into the three text
 * views that the ViewHolder found once at creation. The row count and order come straight from the
 * cursor, so any sorting belongs to the query that built it.
 */
package com.codetroopers.festrooperAndroid.ui.adapters;

import android.database.Cursor;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.ui.adapters.core.CursorRecyclerAdapter;

/**
 * Received notifications (columns title, message and date in epoch ms of the notifications
 * table), newest first as the cursor gives them.
 */
public class NotificationAdapter extends CursorRecyclerAdapter<NotificationAdapter.ViewHolder> {

    /**
     * Used only as the Context for formatting dates.
     */
    private final FragmentActivity mActivity;

    public NotificationAdapter(FragmentActivity activity, Cursor cursor) {
        super(cursor);
        mActivity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_list_item, parent, false));
    }

    @Override
    public void onBindViewHolderCursor(ViewHolder holder, Cursor cursor) {
        // Column indexes are looked up by name on every bind. getColumnIndex gives -1 for a column
        // the cursor lacks.
        holder.title.setText(cursor.getString(cursor.getColumnIndex("title")));
        holder.message.setText(cursor.getString(cursor.getColumnIndex("message")));
        // Date and time in the device's locale and time zone.
        holder.date.setText(DateUtils.formatDateTime(mActivity, cursor.getLong(cursor.getColumnIndex("date")),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final TextView title;
        final TextView message;
        final TextView date;

        /**
         * The three views are looked up once per inflated row and reused by every later bind of
         * that row.
         */
        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.notification_list_item_title);
            message = itemView.findViewById(R.id.notification_list_item_message);
            date = itemView.findViewById(R.id.notification_list_item_date);
        }
    }
}
