/*
 * Chinese lunar dates. The platform's ChineseCalendar does the astronomy; this class gives its
 * results the app's numbering: lunar years by the Gregorian year they mostly overlap (the year of
 * 正月), 1-based lunar months, and cell labels in Chinese.
 */
package com.allafen.apps.zcalendar.data;

import android.icu.util.ChineseCalendar;

import java.util.Calendar;

public class CalendarUtils
{
	/** ChineseCalendar's EXTENDED_YEAR less this is the Gregorian-numbered lunar year. */
	static final int YEAR_OFFSET = 2637;

	static final String STEMS = "甲乙丙丁戊己庚辛壬癸";
	static final String BRANCHES = "子丑寅卯辰巳午未申酉戌亥";
	static final String ANIMALS = "鼠牛虎兔龙蛇马羊猴鸡狗猪";
	static final String[] MONTHS = {
		"正月", "二月", "三月", "四月", "五月", "六月",
		"七月", "八月", "九月", "十月", "冬月", "腊月"
	};
	static final String NUMBERS = "一二三四五六七八九十";
	static final String[] TENS = {"初", "十", "廿"};

	/** Lunar date of the Calendar's day; the month is 1-based. */
	public int mLunarYear;
	public int mLunarMonth;
	public int mLunarDay;
	boolean mLeapMonth;

	public CalendarUtils(Calendar calendar) {
		ChineseCalendar cc = new ChineseCalendar(calendar.getTime());
		mLunarYear = cc.get(ChineseCalendar.EXTENDED_YEAR) - YEAR_OFFSET;
		mLunarMonth = cc.get(ChineseCalendar.MONTH) + 1;
		mLunarDay = cc.get(ChineseCalendar.DAY_OF_MONTH);
		mLeapMonth = cc.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
	}

	/**
	 * Label of a day cell: the month's name (闰 before a leap month) on its first day, else the
	 * day as 初一..初十, 十一..十九, 二十, 廿一..廿九, 三十.
	 */
	public String getLunarInfo() {
		if (mLunarDay == 1) {
			return (mLeapMonth ? "闰" : "") + MONTHS[mLunarMonth - 1];
		}
		int tens = (mLunarDay - 1) / 10;
		int ones = (mLunarDay - 1) % 10;
		if (ones == 9 && tens > 0) {
			// 二十 and 三十 rather than 十十 and 廿十
			return NUMBERS.charAt(tens) + "十";
		}
		return TENS[tens] + NUMBERS.charAt(ones);
	}

	/** Days (29 or 30) in the 1-based lunar month of the lunar year; leap months aside. */
	public static int LunarMonthDays(int year, int month) {
		return lunarCalendar(year, month, 1).getActualMaximum(ChineseCalendar.DAY_OF_MONTH);
	}

	/** Gregorian date of a lunar date; the month is 1-based, leap months aside. */
	public static Calendar lunar2Solar(int year, int month, int day) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(lunarCalendar(year, month, day).getTimeInMillis());
		return calendar;
	}

	static ChineseCalendar lunarCalendar(int year, int month, int day) {
		ChineseCalendar cc = new ChineseCalendar();
		cc.clear();
		cc.set(ChineseCalendar.EXTENDED_YEAR, year + YEAR_OFFSET);
		cc.set(ChineseCalendar.MONTH, month - 1);
		cc.set(ChineseCalendar.IS_LEAP_MONTH, 0);
		cc.set(ChineseCalendar.DAY_OF_MONTH, day);
		return cc;
	}

	/** 干支 of the year, e.g. 丙午 for 2026. */
	public static String lunarYear(int year) {
		return "" + STEMS.charAt(Math.floorMod(year - 4, 10)) + BRANCHES.charAt(Math.floorMod(year - 4, 12));
	}

	/** 生肖 of the year, e.g. 马 for 2026. */
	public static String animalYear(int year) {
		return String.valueOf(ANIMALS.charAt(Math.floorMod(year - 4, 12)));
	}
}
