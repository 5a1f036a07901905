/*
 * Checks CalendarUtils against fixed dates: Gregorian to lunar with cell labels, lunar to
 * Gregorian, lunar month lengths, and the 干支 and 生肖 of a year. Each helper renders the result as
 * one string, so one assertion compares a whole date.
 */
package com.allafen.apps.zcalendar.data;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalendarUtilsTest {
    static String lunar(int y, int m, int d) {
        CalendarUtils u = new CalendarUtils(new GregorianCalendar(y, m - 1, d));
        return u.mLunarYear + "-" + u.mLunarMonth + "-" + u.mLunarDay + " " + u.getLunarInfo();
    }

    static String solar(int y, int m, int d) {
        // %tF prints a Calendar as yyyy-MM-dd.
        return String.format("%tF", CalendarUtils.lunar2Solar(y, m, d));
    }

    /**
     * Lunar years are numbered by the Gregorian year of their 正月, so the eve keeps the old one;
     * a month's first day shows its name, the others 初一..三十.
     */
    @Test
    public void gregorianToLunarWithLabels() {
        assertEquals("2026-1-1 正月", lunar(2026, 2, 17));
        assertEquals("2024-12-29 廿九", lunar(2025, 1, 28));
        // 2025-07-25 opens the leap sixth month: the month stays 6 and only the label shows 闰.
        assertEquals("2025-6-1 闰六月", lunar(2025, 7, 25));
        // The day before is the 30th of the ordinary sixth month, written 三十 and not 廿十.
        assertEquals("2025-6-30 三十", lunar(2025, 7, 24));
        assertEquals("2026-11-1 冬月", lunar(2026, 12, 9));
        assertEquals("2026-11-10 初十", lunar(2026, 12, 18));
        assertEquals("2026-11-11 十一", lunar(2026, 12, 19));
        assertEquals("2026-11-20 二十", lunar(2026, 12, 28));
        assertEquals("2026-11-21 廿一", lunar(2026, 12, 29));
    }

    @Test
    public void lunarToGregorianAndMonthLengths() {
        assertEquals("2026-02-17", solar(2026, 1, 1));
        assertEquals("2025-01-28", solar(2024, 12, 29));
        assertEquals("2026-02-16", solar(2025, 12, 29));
        assertEquals(29, CalendarUtils.LunarMonthDays(2025, 12));
        assertEquals(30, CalendarUtils.LunarMonthDays(2026, 1));
        // a leap month is passed over: 2025's 7th month follows its leap 6th
        assertEquals("2025-08-23", solar(2025, 7, 1));
    }

    @Test
    public void yearNames() {
        assertEquals("丙午", CalendarUtils.lunarYear(2026));
        assertEquals("马", CalendarUtils.animalYear(2026));
        // 1984 is the start of the cycle, index 0 in both strings; 1983 checks that the wrap goes
        // back to the last entries.
        assertEquals("甲子", CalendarUtils.lunarYear(1984));
        assertEquals("鼠", CalendarUtils.animalYear(1984));
        assertEquals("癸亥", CalendarUtils.lunarYear(1983));
        assertEquals("猪", CalendarUtils.animalYear(1983));
    }
}
