/*
 * Base view that keeps week constants and the first day of the week, numbering weekdays 0 to 6
 * with Sunday as 0.
 */
package com.allafen.apps.zcalendar.view;

import android.content.Context;
import android.util.AttributeSet;

public class VBaseDay extends VBase {
	static final String TAG = "VBaseDay";
	
	static final int START_WEEK_DAY = 0; //默认周日为开始一周开始
	static final int WEEK_DAY 		= 7;
	static final int YEAR_MONTH		= 12;
	static final int DAY_HOUR		= 24;
	static final int VINTERVAL		= 6;
	
	int 		mStartWeekDay;
	
	public VBaseDay(Context context, AttributeSet attrs) {
		super(context, attrs);
		initVar();
	}
	
	void initVar() {
		mStartWeekDay = START_WEEK_DAY;
	}

	boolean isWeekend(int weekDay) {
		if (weekDay == 0 || weekDay == 6) {
			return true;
		}
		return false;
	}
	
	
	/**
	 * 返回一周的最后一天
	 */
	int calcEndWeekDay() {
		// Wraps one day back: start 0 gives -1, plus 7 is 6; start 1 gives 0. Correct only for
		// starts from 0 to 6.
		int endWeekDay = mStartWeekDay -1;
		if (endWeekDay < 0) {
			endWeekDay = endWeekDay + WEEK_DAY;
		}
		return endWeekDay;
	}
	
	public void setStartWeekDay(int weekDay) {
		mStartWeekDay = weekDay;
	}
}
