package com.codetroopers.festrooperAndroid.ui.components.fastscroll;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.codetroopers.festrooperAndroid.R;

/**
 * RecyclerView for long lists whose adapter can name the section of each row (e.g. the initial
 * letter of a name): a thumb at the right edge follows the scroll, dragging it scrolls the list,
 * and while it is held a bubble beside it shows the section of the first row shown.
 */
public class FastScrollRecyclerView extends RecyclerView {

    public interface SectionedAdapter {
        @NonNull
        String getSectionName(int position);
    }

    private final Paint mAccentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mThumbWidth;
    private final int mThumbHeight;
    private boolean mDragging;

    public FastScrollRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public FastScrollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FastScrollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = getResources().getDisplayMetrics().density;
        mThumbWidth = Math.round(8 * density);
        mThumbHeight = Math.round(48 * density);
        TypedValue accent = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorAccent, accent, true);
        mAccentPaint.setColor(accent.data);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(24 * density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** How far the list can scroll, in the units of computeVerticalScrollOffset. */
    private int scrollRange() {
        return computeVerticalScrollRange() - computeVerticalScrollExtent();
    }

    private float thumbTop() {
        return (getHeight() - mThumbHeight) * (float) computeVerticalScrollOffset() / scrollRange();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (scrollRange() <= 0) {
            return;
        }
        float top = thumbTop();
        canvas.drawRect(getWidth() - mThumbWidth, top, getWidth(), top + mThumbHeight, mAccentPaint);
        int first = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        if (mDragging && getAdapter() instanceof SectionedAdapter && first != NO_POSITION) {
            // a round bubble as tall as the thumb, to its left
            float radius = mThumbHeight / 2f;
            float centerX = getWidth() - 2 * mThumbWidth - radius;
            float centerY = top + radius;
            canvas.drawCircle(centerX, centerY, radius, mAccentPaint);
            canvas.drawText(((SectionedAdapter) getAdapter()).getSectionName(first), centerX,
                    centerY - (mTextPaint.ascent() + mTextPaint.descent()) / 2, mTextPaint);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return onThumbTouch(e) || super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return onThumbTouch(e) || super.onTouchEvent(e);
    }

    /**
     * A press on the thumb starts a drag that scrolls the list to the matching row until the thumb
     * is released; false for any other touch, which scrolls the list as usual.
     */
    private boolean onThumbTouch(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            float top = scrollRange() > 0 ? thumbTop() : -1;
            mDragging = top >= 0 && e.getX() >= getWidth() - 3 * mThumbWidth
                    && e.getY() >= top && e.getY() <= top + mThumbHeight;
            if (mDragging) {
                // the swipe-to-refresh parent would take a downward drag at the top
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        if (!mDragging) {
            return false;
        }
        if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            mDragging = false;
        } else {
            float fraction = Math.max(0, Math.min(1, (e.getY() - mThumbHeight / 2f) / (getHeight() - mThumbHeight)));
            int position = Math.round(fraction * (getAdapter().getItemCount() - 1));
            ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, 0);
        }
        invalidate();
        return true;
    }
}
