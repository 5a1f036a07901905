package com.allafen.apps.zcalendar.view;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

/** Touch gestures as a finger makes them, dispatched to a view in its own coordinates. */
final class Touch {
    static boolean send(View v, int action, long time, float x, float y) {
        MotionEvent e = MotionEvent.obtain(0, time, action, x, y, 0);
        boolean handled = v.dispatchTouchEvent(e);
        e.recycle();
        return handled;
    }

    /** A quick horizontal swipe at height y, once the screen has settled: down, two moves, up within 30 ms. */
    static void swipe(View v, float fromX, float toX, float y) {
        shadowOf(Looper.getMainLooper()).idle();
        float step = (toX - fromX) / 3;
        send(v, MotionEvent.ACTION_DOWN, 0, fromX, y);
        send(v, MotionEvent.ACTION_MOVE, 10, fromX + step, y);
        send(v, MotionEvent.ACTION_MOVE, 20, fromX + 2 * step, y);
        send(v, MotionEvent.ACTION_UP, 30, toX, y);
    }
}
