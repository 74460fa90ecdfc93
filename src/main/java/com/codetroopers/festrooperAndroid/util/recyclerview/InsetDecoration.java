package com.codetroopers.festrooperAndroid.util.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The same gap of 4dp on every side of each item, so cards of a grid stand 8dp apart.
 */
public class InsetDecoration extends RecyclerView.ItemDecoration {

    private final int mInset;

    public InsetDecoration(Context context) {
        mInset = Math.round(4 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(mInset, mInset, mInset, mInset);
    }
}
