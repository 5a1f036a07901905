package com.allafen.apps.zcalendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Date field that only displays its text: it takes no focus, so no typing can change it and a
 * single tap reaches its click listener.
 */
public class XEditText extends EditText {
    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(false);
    }
}
