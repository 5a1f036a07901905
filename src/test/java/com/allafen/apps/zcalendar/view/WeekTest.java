/*
 * Robolectric tests for the week screen, which open the AWeek activity and read the fields of its
 * LWeekWidget. open() builds the activity, shown() takes the LWeek currently displayed by the
 * widget's animator, and header() and sunday() turn that state into strings to compare. The
 * year-end tests set the widget's target date directly before clicking or swiping, so every move
 * starts from 2026-12-28. Months are 1-based in LDay.Day, so 12 is December.
 */
package com.allafen.apps.zcalendar.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.allafen.apps.zcalendar.R;
import com.allafen.apps.zcalendar.activity.AWeek;
import com.allafen.apps.zcalendar.data.CalendarUtils;

import java.util.Calendar;
import java.util.GregorianCalendar;

import net.youmi.android.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WeekTest {
    static LWeekWidget open() {
        AWeek a = Robolectric.buildActivity(AWeek.class).setup().get();
        // The layout must hold an AdView under week_ad before the widget is returned.
        assertTrue(a.findViewById(R.id.week_ad) instanceof AdView);
        return (LWeekWidget) a.findViewById(R.id.week_widget);
    }

    static LWeek shown(LWeekWidget w) {
        // The animator swaps week views on navigation, so callers re-read the current view after
        // each move.
        return (LWeek) w.mAnimView.getCurrentView();
    }

    static String header(LWeekWidget w) {
        return w.mTime.getText().toString();
    }

    /** The first cell of the week on screen, as y-m-d. */
    static String sunday(LWeekWidget w) {
        LDay.Day d = shown(w).mData[0].day;
        return d.year + "-" + d.month + "-" + d.day;
    }

    @Test
    public void weekScreenShowsThisWeekFromSunday() {
        LWeekWidget w = open();
        Calendar now = Calendar.getInstance();
        // The " +" is a regex and allows one or more spaces. On 2026-12-30 the header would have
        // to match "2026年12月 +第N周", where N is week 53 or week 1 depending on the locale's week
        // rules.
        assertTrue(header(w), header(w).matches(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1)
                + "月 +第" + now.get(Calendar.WEEK_OF_YEAR) + "周"));

        Calendar day = (Calendar) now.clone();
        // This steps back to Sunday. For a Wednesday, DAY_OF_WEEK is 4 and SUNDAY is 1, so the
        // date moves back 3 days.
        day.add(Calendar.DAY_OF_MONTH, -(day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
        int today = 0;
        for (int c = 0; c < 7; c++) {
            LDay cell = (LDay) shown(w).getChildAt(c);
            assertEquals(String.valueOf(day.get(Calendar.DAY_OF_MONTH)), cell.mDate.getText().toString());
            assertEquals(new CalendarUtils(day).getLunarInfo(), cell.mLunar.getText().toString());
            assertEquals(LDay.MODE_LONG, cell.mBgMode);
            if (cell.mStatus == LDay.STATUS_TODAY) {
                today++;
                assertEquals(now.get(Calendar.DAY_OF_MONTH), day.get(Calendar.DAY_OF_MONTH));
            }
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        // Exactly one of the seven cells may carry the today status.
        assertEquals(1, today);
    }

    @Test
    public void buttonsAndSwipeMoveSevenDaysAcrossTheYearEnd() {
        LWeekWidget w = open();
        w.mTagYear = 2026;
        w.mTagMonth = 12;
        w.mTagDay = 28;

        // week_left moves forward a week, so the Sunday goes from 12-27 to 2027-1-3.
        w.findViewById(R.id.week_left).performClick();
        assertTrue(header(w), header(w).startsWith("2027年1月"));
        assertEquals("2027-1-3", sunday(w));

        w.findViewById(R.id.week_right).performClick();
        assertTrue(header(w), header(w).startsWith("2026年12月"));
        assertEquals("2026-12-27", sunday(w));

        // finger to the right: the week before; to the left: the next one
        Touch.swipe(shown(w), 20, 250, 30);
        assertEquals("2026-12-20", sunday(w));
        Touch.swipe(shown(w), 250, 20, 30);
        Touch.swipe(shown(w), 250, 20, 30);
        assertEquals("2027-1-3", sunday(w));
    }

    /** The week of 2026-12-31 runs from 12-27 to 2027-01-02; the new year's days are dimmed. */
    @Test
    public void weekAcrossTheYearEndDimsTheOtherYear() {
        LWeek week = new LWeek(RuntimeEnvironment.getApplication(), null);
        week.setDay(2026, 12, 31);
        Calendar day = new GregorianCalendar(2026, Calendar.DECEMBER, 27);
        // %tF gives yyyy-MM-dd, so a cell expects TODAY only when the test runs on that date.
        String today = String.format("%tF", Calendar.getInstance());
        for (int c = 0; c < 7; c++) {
            LWeek.WeekDay cell = week.mData[c];
            assertEquals(day.get(Calendar.YEAR), cell.day.year);
            assertEquals(day.get(Calendar.MONTH) + 1, cell.day.month);
            assertEquals(day.get(Calendar.DAY_OF_MONTH), cell.day.day);
            assertEquals(c, cell.day.weekDay);
            // Cells 5 and 6 are 2027-01-01 and 01-02. They lie outside the chosen day's year and
            // are expected to be disabled.
            int status = c >= 5 ? LDay.STATUS_DISABLE
                    : String.format("%tF", day).equals(today) ? LDay.STATUS_TODAY : LDay.STATUS_NORMAL;
            assertEquals(status, cell.status);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    /** From Monday, Wednesday 2026-12-30 lies in the week of 12-28 to 2027-01-03. */
    @Test
    public void weekFollowsAMondayStart() {
        LWeek week = new LWeek(RuntimeEnvironment.getApplication(), null);
        week.setStartWeekDay(1);
        week.setDay(2026, 12, 30);
        Calendar day = new GregorianCalendar(2026, Calendar.DECEMBER, 28);
        for (int c = 0; c < 7; c++) {
            LDay.Day cell = week.mData[c].day;
            assertEquals(String.format("%tF", day), String.format("%d-%02d-%02d", cell.year, cell.month, cell.day));
            // With a Monday start, cell c has weekDay (c+1)%7, so the last cell is Sunday, 0.
            assertEquals((c + 1) % 7, cell.weekDay);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }
}
