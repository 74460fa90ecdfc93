package com.codetroopers.festrooperAndroid.ui.components.fastscroll;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView for long lists whose adapter can name the section of each row (e.g. the initial
 * letter of a name).
 */
public class FastScrollRecyclerView extends RecyclerView {

    public interface SectionedAdapter {
        @NonNull
        String getSectionName(int position);
    }

    public FastScrollRecyclerView(@NonNull Context context) {
        super(context);
    }

    public FastScrollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FastScrollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
