/*
 * Contract for a ViewPager page-change listener that is bound to a pager, optionally at a start
 * position, and can move its current item.
 */
package com.codetroopers.betterpickers.widget;

import androidx.viewpager.widget.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {
    void notifyDataSetChanged();
    void setCurrentItem(int item);
    void setViewPager(ViewPager view);
    void setViewPager(ViewPager view, int initialPosition);
    void setOnPageChangeListener(ViewPager.OnPageChangeListener curPageChangeListener);
}
