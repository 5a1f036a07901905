/*
 * Tests of the month screen and of LMonth's day grid. The screen tests check the header, the
 * weekday bar with red weekends, and the match between cells and LMonth's items with exactly one
 * today. They also move across the 2026/2027 year end with the arrow buttons and with swipes. The
 * grid tests call setMonth on a standalone LMonth for chosen months, with a Sunday and a Monday
 * start, and count rows. assertGrid rebuilds the expected dates independently from
 * GregorianCalendar and compares every cell's date, weekday, lunar label and status.
 */
package com.allafen.apps.zcalendar.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.ViewGroup;

import com.allafen.apps.zcalendar.R;
import com.allafen.apps.zcalendar.activity.ACalendar;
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
public class MonthTest {
    static LMonthWidget open() {
        ACalendar a = Robolectric.buildActivity(ACalendar.class).setup().get();
        // The month screen's layout must inflate the ad view under the calendar_ad id.
        assertTrue(a.findViewById(R.id.calendar_ad) instanceof AdView);
        return (LMonthWidget) a.findViewById(R.id.month_widget);
    }

    static LMonth shown(LMonthWidget w) {
        return (LMonth) w.mAnimView.getCurrentView();
    }

    static String header(LMonthWidget w) {
        return w.mTime.getText().toString();
    }

    @Test
    public void monthScreenShowsThisMonthWithLunarLabelsAndToday() {
        LMonthWidget w = open();
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR), month = now.get(Calendar.MONTH) + 1;
        // The header is year年month月, one or more spaces, then the 干支 and [生肖] of the year, for
        // example 2026年2月 丙午[马]年.
        assertTrue(header(w), header(w).matches(year + "年" + month + "月 +"
                + CalendarUtils.lunarYear(year) + "\\[" + CalendarUtils.animalYear(year) + "\\]年"));

        String[] names = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        for (int i = 0; i < 7; i++) {
            VWeekDay name = w.mWeekBar.mWeekDays[i];
            assertEquals(names[i], name.getText().toString());
            assertEquals(i == 0 || i == 6 ? Color.RED : Color.BLACK, name.getCurrentTextColor());
        }

        LMonth m = shown(w);
        assertEquals(m.mList.size(), m.mContainer.getChildCount());
        int today = 0;
        for (int r = 0; r < m.mContainer.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) m.mContainer.getChildAt(r);
            for (int c = 0; c < 7; c++) {
                LDay cell = (LDay) row.getChildAt(c);
                LMonth.MonthDay item = m.mList.get(r).aWeek[c];
                assertEquals(String.valueOf(item.day.day), cell.mDate.getText().toString());
                assertEquals(item.day.lunarInfo, cell.mLunar.getText().toString());
                assertEquals(item.status, cell.mStatus);
                if (cell.mStatus == LDay.STATUS_TODAY) {
                    today++;
                    assertEquals(now.get(Calendar.DAY_OF_MONTH), item.day.day);
                }
            }
        }
        // Exactly one cell is today, and it falls in the displayed month.
        assertEquals(1, today);
        assertGrid(m, year, month);
    }

    @Test
    public void buttonsAndSwipeMoveAMonthAcrossTheYearEnd() {
        LMonthWidget w = open();
        // The tags are set directly to December 2026 so that the next step crosses the year end.
        w.mTagYear = 2026;
        w.mTagMonth = 12;

        // The left arrow moves forward a month and slides the page in from the left; the right
        // arrow moves back.
        w.findViewById(R.id.month_left).performClick();
        assertTrue(header(w), header(w).startsWith("2027年1月"));
        assertEquals(2027, shown(w).mYear);
        assertEquals(1, shown(w).mMonth);
        assertSame(w.mAnimView.mSlideInLeft, w.mAnimView.getInAnimation());

        w.findViewById(R.id.month_right).performClick();
        assertTrue(header(w), header(w).startsWith("2026年12月"));
        assertEquals(12, shown(w).mMonth);
        assertSame(w.mAnimView.mSlideInRight, w.mAnimView.getInAnimation());

        // finger to the left: next month; to the right: the one before
        LMonth page = shown(w);
        // A swipe from x 250 to x 20 is a finger moving left, which shows the next month on a new
        // page.
        Touch.swipe(page, 250, 20, 30);
        assertTrue(header(w), header(w).startsWith("2027年1月"));
        assertNotEquals(page, shown(w));
        Touch.swipe(shown(w), 20, 250, 30);
        Touch.swipe(shown(w), 20, 250, 30);
        // Two swipes to the right from January 2027 go back to November 2026.
        assertTrue(header(w), header(w).startsWith("2026年11月"));
    }

    /**
     * 2026-01 starts on Thursday and ends on Saturday; 2026-02 starts on Sunday, has 28 days and
     * holds the first day of 正月 (17th); 2026-03 starts on Sunday and ends on Tuesday; 2028-02
     * has 29 days.
     */
    @Test
    public void gridRowsStartOnSundayAndPadWithDimmedNeighbours() {
        LMonth m = new LMonth(RuntimeEnvironment.getApplication());
        // Each entry is year, month and rows expected. For example, 2026-01 needs 4 leading days
        // plus 31 days, 35 cells, so 5 rows; 2026-02 needs 0 plus 28, so 4 rows; 2028-02 begins on
        // Tuesday, 2 plus 29 is 31, so 5 rows.
        int[][] months = {{2026, 1, 5}, {2026, 2, 4}, {2026, 3, 5}, {2028, 2, 5}};
        for (int[] ym : months) {
            m.setMonth(ym[0], ym[1]);
            assertEquals(ym[2], m.mList.size());
            assertGrid(m, ym[0], ym[1]);
        }
        m.setMonth(2026, 2);
        // With a Sunday start, 2026-02-17 sits in row 2, which holds the 15th to the 21st, at
        // column 2.
        assertEquals("正月", m.mList.get(2).aWeek[2].day.lunarInfo);
    }

    /** From Monday: 2026-05 ends on Sunday, and 2026-03 starts on Sunday and needs six rows. */
    @Test
    public void gridRowsFollowAMondayStart() {
        LMonth m = new LMonth(RuntimeEnvironment.getApplication());
        // Monday start: 2026-03-01 is a Sunday, so 6 leading days plus 31 is 37 cells and 6 rows;
        // 2026-05 begins on Friday, 4 plus 31 is 35 cells and 5 rows.
        m.setStartWeekDay(1);
        int[][] months = {{2026, 1, 5}, {2026, 3, 6}, {2026, 5, 5}, {2028, 2, 5}};
        for (int[] ym : months) {
            m.setMonth(ym[0], ym[1]);
            assertEquals(ym[2], m.mList.size());
            assertGrid(m, ym[0], ym[1]);
        }
    }

    static String lunarOf(int y, int m, int d) {
        return new CalendarUtils(new GregorianCalendar(y, m - 1, d)).getLunarInfo();
    }

    /**
     * Every row runs seven days from the start weekday over consecutive dates from the start
     * weekday on or before the 1st through the last day; days of other months are dimmed, today
     * has status 4.
     */
    static void assertGrid(LMonth m, int year, int month) {
        Calendar day = new GregorianCalendar(year, month - 1, 1);
        // Steps back to the first grid cell: for 2026-01-01, a Thursday (4) with a Sunday start,
        // (4 - 0 + 7) % 7 is 4 days, giving 2025-12-28; with a Monday start it is 3 days, giving
        // Monday 2025-12-29.
        day.add(Calendar.DAY_OF_MONTH,
                -((day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY - m.mStartWeekDay + 7) % 7));
        Calendar now = Calendar.getInstance();
        for (LMonth.Item row : m.mList) {
            for (int c = 0; c < 7; c++) {
                LDay.Day cell = row.aWeek[c].day;
                String at = year + "-" + month + " cell " + cell.year + "-" + cell.month + "-" + cell.day;
                assertEquals(at, day.get(Calendar.YEAR), cell.year);
                assertEquals(at, day.get(Calendar.MONTH) + 1, cell.month);
                assertEquals(at, day.get(Calendar.DAY_OF_MONTH), cell.day);
                // Column c shows weekday (c + start) % 7, so with a Monday start column 6 is
                // Sunday (0).
                assertEquals(at, (c + m.mStartWeekDay) % 7, cell.weekDay);
                assertEquals(at, lunarOf(cell.year, cell.month, cell.day), cell.lunarInfo);
                boolean today = cell.year == now.get(Calendar.YEAR)
                        && cell.month == now.get(Calendar.MONTH) + 1
                        && cell.day == now.get(Calendar.DAY_OF_MONTH);
                // Another month's days are dimmed whatever today is; today is checked only inside
                // the month.
                int status = cell.month != month ? LDay.STATUS_DISABLE
                        : today ? LDay.STATUS_TODAY : LDay.STATUS_NORMAL;
                assertEquals(at, status, row.aWeek[c].status);
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
        // The day after the last cell must fall in the first week of another month, so the grid
        // covers the whole month and has no extra row of next-month days.
        assertTrue(day.get(Calendar.MONTH) + 1 != month && day.get(Calendar.DAY_OF_MONTH) <= 7);
    }
}
