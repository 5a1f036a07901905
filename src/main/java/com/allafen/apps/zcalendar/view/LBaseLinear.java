package com.allafen.apps.zcalendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Base LinearLayout of the calendar views. It keeps its current size in mWidth and mHeight.
 */
public class LBaseLinear extends LinearLayout {
    // Size of the view, updated on every size change.
    int mWidth;
    int mHeight;

    public LBaseLinear(Context context) {
        super(context);
    }

    public LBaseLinear(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
    }
}
