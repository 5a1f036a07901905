/*
 * Touch and background tests of LDay in the month and week screens. One test presses, lifts and
 * clicks cells of the first month row and checks status and background at each step; another sets
 * every status on a month cell and a week cell and checks which drawable resource each one uses.
 */
package com.allafen.apps.zcalendar.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.allafen.apps.zcalendar.R;
import com.allafen.apps.zcalendar.activity.ACalendar;
import com.allafen.apps.zcalendar.activity.AWeek;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DayTest {
    /** The first row of the month on screen; its first cell is day 1 or a dimmed day before it. */
    static ViewGroup firstRow(ACalendar a) {
        LMonthWidget w = (LMonthWidget) a.findViewById(R.id.month_widget);
        LMonth shown = (LMonth) w.mAnimView.getCurrentView();
        // The flipper's current child is the page on screen, and its first row always holds day 1.
        return (ViewGroup) shown.mContainer.getChildAt(0);
    }

    @Test
    public void pressShowsPressAndTapFocusesButNotADimmedDay() {
        ACalendar a = Robolectric.buildActivity(ACalendar.class).setup().get();
        ViewGroup row = firstRow(a);
        LDay day = (LDay) row.getChildAt(6);        // a Saturday: always this month's
        int status = day.mStatus;

        // After a down alone the cell shows its press drawable, before any click.
        Touch.send(day, MotionEvent.ACTION_DOWN, 0, 5, 5);
        assertSame(day.mPress, day.getBackground());
        Touch.send(day, MotionEvent.ACTION_UP, 50, 5, 5);
        shadowOf(Looper.getMainLooper()).idle();
        // The up and the idled looper complete a click, which gives this cell the focus status and
        // background.
        assertEquals(LDay.STATUS_FOCUS, day.mStatus);
        assertSame(day.mFocus, day.getBackground());

        LDay other = (LDay) row.getChildAt(5);
        other.performClick();
        assertEquals(status, day.mStatus);            // focus left it: its own status is back

        // A cell made by itself with the disabled status, standing for a dimmed day of another
        // month.
        LDay dimmed = new LDay(a, null);
        dimmed.setStatus(LDay.STATUS_DISABLE);
        dimmed.updateView();
        dimmed.performClick();
        // Clicking a dimmed cell neither focuses it nor changes its background.
        assertFalse(dimmed.isFocused());
        assertSame(dimmed.mDisable, dimmed.getBackground());
    }

    @Test
    public void eachStatusHasItsBackground() {
        // Month cells use the square drawables; week cells use the _wk variants.
        int[][] square = {
            {LDay.STATUS_DISABLE, R.drawable.day_disable}, {LDay.STATUS_NORMAL, R.drawable.day_normal},
            {LDay.STATUS_FOCUS, R.drawable.day_focused}, {LDay.STATUS_PRESS, R.drawable.day_press},
            {LDay.STATUS_TODAY, R.drawable.day_today}};
        int[][] long_ = {
            {LDay.STATUS_DISABLE, R.drawable.day_disable_wk}, {LDay.STATUS_NORMAL, R.drawable.day_normal_wk},
            {LDay.STATUS_FOCUS, R.drawable.day_focused_wk}, {LDay.STATUS_PRESS, R.drawable.day_press_wk},
            {LDay.STATUS_TODAY, R.drawable.day_today_wk}};
        ACalendar month = Robolectric.buildActivity(ACalendar.class).setup().get();
        AWeek week = Robolectric.buildActivity(AWeek.class).setup().get();
        assertBackgrounds((LDay) firstRow(month).getChildAt(0), square);
        assertBackgrounds((LDay) week.findViewById(R.id.day_0), long_);
    }

    static void assertBackgrounds(LDay day, int[][] statusToDrawable) {
        for (int[] pair : statusToDrawable) {
            day.setStatus(pair[0]);
            day.updateView();
            // getCreatedFromResId tells which resource the current background was inflated from,
            // since the drawables cannot be compared directly.
            assertEquals(pair[1], shadowOf(day.getBackground()).getCreatedFromResId());
        }
    }
}
