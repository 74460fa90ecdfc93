/*
 * Spaces the items of a vertical list through the offsets of each item.
 */
package com.codetroopers.festrooperAndroid.util.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 8dp above the first item and below every item of a vertical list.
 */
public class VerticalListItemPaddingDecoration extends RecyclerView.ItemDecoration {

    private final int mPadding;

    public VerticalListItemPaddingDecoration(Context context) {
        // 8dp converted to pixels with the screen density, e.g. 24px at density 3.
        mPadding = Math.round(8 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only adapter position 0 gets a top gap; each bottom gap leaves exactly 8dp between
        // neighbours and below the last item.
        outRect.set(0, parent.getChildAdapterPosition(view) == 0 ? mPadding : 0, 0, mPadding);
    }
}
