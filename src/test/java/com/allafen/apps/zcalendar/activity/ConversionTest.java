/*
 * Robolectric tests of the conversion screen. Each test first resets Preferences through
 * Prefs.fresh, then builds AConversion and reads its source and destination fields. The helpers
 * drive the date picker as a user would: a real touch on the source field, a check that the picker
 * opened on the shown date, then a choice confirmed with the positive button. The tests cover
 * Gregorian to lunar, lunar to Gregorian with the day clamped to the month's length, a source
 * without a year, and the chosen mode being saved when the screen is destroyed and restored at the
 * next start.
 */
package com.allafen.apps.zcalendar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;

import com.allafen.apps.zcalendar.Preferences;
import com.allafen.apps.zcalendar.R;
import com.allafen.apps.zcalendar.data.CalendarUtils;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ConversionTest {
    static String text(AConversion a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Today in the text form that AConversion.formatDay gives the fields, with a 1-based month.
     */
    static String gregorianToday() {
        Calendar c = Calendar.getInstance();
        return AConversion.formatDay(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Today's lunar date with CalendarUtils' numbering, so between New Year's Day and the eve it
     * carries the previous lunar year.
     */
    static String lunarToday() {
        CalendarUtils u = new CalendarUtils(Calendar.getInstance());
        return AConversion.formatDay(u.mLunarYear, u.mLunarMonth, u.mLunarDay);
    }

    /** One finger tap on the source field, as a user makes it. */
    static void tapSource(AConversion a) {
        View field = a.findViewById(R.id.conversion_src);
        // A down and an up at the same point 50 ms apart form a tap rather than a long press; the
        // field cannot take focus, so this one tap reaches its click listener.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(0, 50, action, 10, 10, 0);
            field.dispatchTouchEvent(e);
            e.recycle();
        }
        // The click is posted when the finger lifts, so the main looper must run before any dialog
        // exists.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the source field, checks the picker is seeded from it, picks a date (0-based month). */
    static void pick(AConversion a, int y, int m0, int d) {
        // The source text is parsed before the tap so that the picker's starting date can be
        // compared with what the field showed.
        AConversion.DayInfo shown = AConversion.parseDay(text(a, R.id.conversion_src));
        tapSource(a);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        DatePicker picker = dialog.getDatePicker();
        // DatePicker months are 0-based, hence the +1 before comparing with the 1-based parsed
        // month.
        assertEquals(shown.year + "-" + shown.month + "-" + shown.day,
                picker.getYear() + "-" + (picker.getMonth() + 1) + "-" + picker.getDayOfMonth());
        dialog.updateDate(y, m0, d);
        // Only the positive button commits the pick; updateDate alone leaves the fields unchanged.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gregorianToLunar() throws Exception {
        Prefs.fresh();
        AConversion a = Robolectric.buildActivity(AConversion.class).setup().get();
        assertEquals(gregorianToday(), text(a, R.id.conversion_src));
        assertEquals(lunarToday(), text(a, R.id.conversion_dst));

        // Month 1 is February: 2026-02-17 is the first day of 正月, so the lunar side reads
        // 2026年1月1日.
        pick(a, 2026, 1, 17);
        assertEquals("2026年2月17日", text(a, R.id.conversion_src));
        assertEquals("2026年1月1日", text(a, R.id.conversion_dst));
        // 2025-01-28 is the eve, still in lunar year 2024: its 腊月 29th.
        pick(a, 2025, 0, 28);
        assertEquals("2024年12月29日", text(a, R.id.conversion_dst));
    }

    @Test
    public void sourceWithoutYearOpensNoPicker() throws Exception {
        Prefs.fresh();
        AConversion a = Robolectric.buildActivity(AConversion.class).setup().get();
        ((TextView) a.findViewById(R.id.conversion_src)).setText("2月17日");
        tapSource(a);
        // No dialog was shown at all, since the source text has no year to seed the picker from.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void lunarToGregorianClampsTheDayAndIsRemembered() throws Exception {
        Preferences prefs = Prefs.fresh();
        ActivityController<AConversion> screen = Robolectric.buildActivity(AConversion.class).setup();
        AConversion a = screen.get();
        ((Spinner) a.findViewById(R.id.conversion_type)).setSelection(AConversion.MODE_L2G);
        assertEquals("农历", text(a, R.id.conversion_tv_src));
        assertEquals("公历", text(a, R.id.conversion_tv_dst));
        assertEquals(lunarToday(), text(a, R.id.conversion_src));
        assertEquals(gregorianToday(), text(a, R.id.conversion_dst));

        // In this mode the picker's month 0 means lunar month 1, so 正月 1st 2026 maps to
        // 2026-02-17.
        pick(a, 2026, 0, 1);
        assertEquals("2026年1月1日", text(a, R.id.conversion_src));
        assertEquals("2026年2月17日", text(a, R.id.conversion_dst));
        // 2025's 腊月 has 29 days
        pick(a, 2025, 11, 30);
        // Picking day 30 of a 29-day month is clamped to 29, and the clamped date is what gets
        // converted.
        assertEquals("2025年12月29日", text(a, R.id.conversion_src));
        assertEquals("2026年2月16日", text(a, R.id.conversion_dst));

        // The mode is stored when the screen goes through pause, stop and destroy; a new screen
        // then reads it back.
        screen.pause().stop().destroy();
        assertEquals(Preferences.C_L2G, prefs.getConversion());
        AConversion again = Robolectric.buildActivity(AConversion.class).setup().get();
        assertEquals(AConversion.MODE_L2G, ((Spinner) again.findViewById(R.id.conversion_type)).getSelectedItemPosition());
        assertEquals("农历", text(again, R.id.conversion_tv_src));
        assertEquals(lunarToday(), text(again, R.id.conversion_src));
    }
}
