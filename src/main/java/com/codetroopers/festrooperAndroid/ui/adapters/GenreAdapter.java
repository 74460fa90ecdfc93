/*
 * Shows each genre of a list as one text row, reading only its name.
 */
package com.codetroopers.festrooperAndroid.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.db.entities.Genre;

import java.util.List;

public class GenreAdapter extends RecyclerView.Adapter<GenreAdapter.ViewHolder> {
    /**
     * Holds the caller's list itself, so it must not be null, and later changes to it are read by
     * getItemCount and onBindViewHolder.
     */
    private List<Genre> mDataset;

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTextView;
        public ViewHolder(TextView v) {
            super(v);
            mTextView = v;
        }
    }

    public GenreAdapter(List<Genre> myDataset) {
        mDataset = myDataset;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflated layout root must be a TextView, or the cast fails when the row is created.
        View v = (TextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.artist_genre_tags_item, parent, false);
        ViewHolder vh = new ViewHolder((TextView) v);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.mTextView.setText(mDataset.get(position).name);
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }
}
