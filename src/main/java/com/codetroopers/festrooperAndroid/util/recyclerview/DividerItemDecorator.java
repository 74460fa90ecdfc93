package com.codetroopers.festrooperAndroid.util.recyclerview;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * The theme's divider (android:listDivider) between the items of a list; orientation is
 * RecyclerView.VERTICAL (1) or HORIZONTAL (0).
 */
public class DividerItemDecorator extends DividerItemDecoration {

    public DividerItemDecorator(Context context, int orientation) {
        super(context, orientation);
    }
}
