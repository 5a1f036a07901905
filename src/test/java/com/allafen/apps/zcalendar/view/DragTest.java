/*
 * Tests the drag containers in a bare Activity. LDrag must record its size, enter FLYING after a
 * swipe along its orientation and be READY again once the animation has run. VDrag must intercept
 * a touch exactly when its touch listener returns true.
 */
package com.allafen.apps.zcalendar.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DragTest {
    @Test
    public void flingAlongTheOrientationAnimatesBackToReady() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        LDrag drag = new LDrag(a, null);
        a.setContentView(drag, new ViewGroup.LayoutParams(200, 100));
        shadowOf(Looper.getMainLooper()).idle();
        // mWidth is set only in onSizeChanged, so the layout pass from idling the looper must come
        // first.
        assertEquals(200, drag.mWidth);

        Touch.swipe(drag, 10, 160, 50);
        assertEquals(LDrag.State.FLYING, drag.mState);
        // One second of looper time lets the return animation finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(LDrag.State.READY, drag.mState);
    }

    @Test
    public void listenerTakesTheGestureFromTheChildren() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        VDrag gallery = new VDrag(a, null);
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0);
        gallery.setOnTouchEventListener(ev -> false);
        // The listener's return value decides interception: false leaves the gesture to the
        // children, and true takes it.
        assertFalse(gallery.onInterceptTouchEvent(down));
        gallery.setOnTouchEventListener(ev -> true);
        assertTrue(gallery.onInterceptTouchEvent(down));
    }
}
