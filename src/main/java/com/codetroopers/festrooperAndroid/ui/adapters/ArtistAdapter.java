/*
 * Fills one list row per artist row of the cursor. onCreateViewHolder inflates the row layout and
 * keeps its picture and name views in a ViewHolder. For each position the base adapter moves the
 * cursor, then onBindViewHolderCursor copies the name and picture into the holder and sets a click
 * that opens the detail screen for that row's id. Rows are recycled, so every bind overwrites the
 * name, the picture and the listener.
 */
package com.codetroopers.festrooperAndroid.ui.adapters;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.ui.activity.ArtistDetailActivity;
import com.codetroopers.festrooperAndroid.ui.adapters.core.CursorRecyclerAdapter;
import com.codetroopers.festrooperAndroid.util.UIUtils;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Artist rows (columns id, name and image of the artists table) with a round picture; a tap opens
 * the artist.
 */
public class ArtistAdapter extends CursorRecyclerAdapter<ArtistAdapter.ViewHolder> {

    /**
     * The activity serves both as the context for loading pictures and as the one that starts the
     * detail screen.
     */
    private final FragmentActivity mActivity;

    public ArtistAdapter(FragmentActivity activity, Cursor cursor) {
        super(cursor);
        mActivity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.artist_list_item, parent, false));
    }

    @Override
    public void onBindViewHolderCursor(ViewHolder holder, Cursor cursor) {
        // Read now: the cursor moves on before any click.
        final String id = cursor.getString(cursor.getColumnIndex("id"));
        holder.name.setText(cursor.getString(cursor.getColumnIndex("name")));
        UIUtils.setSimpleDraweeViewImage(mActivity, cursor.getString(cursor.getColumnIndex("image")), holder.image, true);
        // Setting the listener again on each bind keeps a recycled row from opening the artist it
        // showed before.
        holder.itemView.setOnClickListener(v -> ArtistDetailActivity.start(mActivity, id));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final SimpleDraweeView image;
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.artist_list_item_image);
            name = itemView.findViewById(R.id.artist_list_item_name);
        }
    }
}
