/*
 * Abstract LinearLayout whose two constructors only pass through to the superclass; each concrete
 * subclass must return one of its views by index.
 */
package com.codetroopers.betterpickers.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public abstract class PickerLinearLayout extends LinearLayout {

    public PickerLinearLayout(Context context) {
        super(context);
    }

    public PickerLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract View getViewAt(int index);

}
