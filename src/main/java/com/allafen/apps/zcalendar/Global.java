/*
 * Shared app constants: the package name, ARGB text colors for weekdays and weekends, and a
 * default first weekday.
 */
package com.allafen.apps.zcalendar;

public class Global
{
	public static final String PKG = "com.allafen.apps.zcalendar";
	
	/** Color */
	public static final int WEEK_DAY_COLOR = 0xFF000000;
	public static final int WEEK_END_COLOR = 0xFFFF0000;

	public static final int DEF_START_WEEK_DAY = 0;
}
