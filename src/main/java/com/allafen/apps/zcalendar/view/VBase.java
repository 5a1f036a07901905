package com.allafen.apps.zcalendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Base View of the calendar's drawn views.
 */
public class VBase extends View {
    public VBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
