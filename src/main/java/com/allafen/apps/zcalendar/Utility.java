/*
 * Gregorian date helpers for the day grids. Months are 1-based; weekdays run 0 (Sunday) to 6
 * (Saturday).
 */
package com.allafen.apps.zcalendar;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class Utility
{
	/** Number of days in the 1-based month of the year. */
	public static int getDayMonth(int year, int month) {
		return new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	public static int calculateWeekDay(int year, int month, int day) {
		return getWeekDay(new GregorianCalendar(year, month - 1, day));
	}

	public static int getWeekDay(Calendar calendar) {
		return calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
	}
}
