package com.codetroopers.festrooperAndroid.ui.adapters.core;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView adapter over a Cursor: one item per row. The cursor is positioned on the row
 * before onBindViewHolderCursor. Closing cursors is left to their owner (the loader).
 */
public abstract class CursorRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    @Nullable
    private Cursor mCursor;

    public CursorRecyclerAdapter(@Nullable Cursor cursor) {
        mCursor = cursor;
    }

    @Nullable
    public Cursor getCursor() {
        return mCursor;
    }

    /**
     * Shows the new cursor (null empties the list) and returns the previous one, not closed.
     */
    @Nullable
    public Cursor swapCursor(@Nullable Cursor newCursor) {
        final Cursor oldCursor = mCursor;
        mCursor = newCursor;
        notifyDataSetChanged();
        return oldCursor;
    }

    @Override
    public int getItemCount() {
        return mCursor != null ? mCursor.getCount() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // Only called for positions below getItemCount, so the cursor is set.
        mCursor.moveToPosition(position);
        onBindViewHolderCursor(holder, mCursor);
    }

    public abstract void onBindViewHolderCursor(VH holder, Cursor cursor);
}
