package com.allafen.apps.zcalendar.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * LBaseDay is base class for Week, Month, and TwoWeek view. It show for year
 * information. Here defined some const for zCalendar.
 */
public class LBaseDay extends LBaseLinear {
    // Tag for logo, it's filename by default
    final static String TAG = "LBaseDay";

    // For num of month
    final static int YEAR_MONTH = 12;

    // For num of day at week
    final static int WEEK_DAY = 7;
    final static int START_WEEK_DAY = 0;  // week start from SUNDAY by default, 0~6.

    // For hour to draw day event
    final static int DAY_HOUR = 24;

    // Day of month for calendar view, it'alway 6.
    final static int VINTERVAL = 6;

    // Start day of the week.
    int mStartWeekDay;

    public LBaseDay(Context context) {
        super(context);
        initVar();
    }

    public LBaseDay(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVar();
    }

    /**
     * Every instance starts on Sunday. setStartWeekDay can change this afterwards.
     */
    void initVar() {
        mStartWeekDay = START_WEEK_DAY;
    }

    // sunday and saturday are weekend days.
    boolean isWeekend(int index) {
        // The index is a weekday counted from Sunday (0..6), not a column position. Weekend days
        // therefore stay 0 and 6 whatever the start day is.
        return index == 0 || index == WEEK_DAY-1;
    }

    // calc end day, it alway before the start day.
    // start   ->    end
    //   0           6
    //   1           0
    int calcEndWeekDay() {
        // This wraps below zero, so a start of 0 gives -1 + 7 = 6. It expects mStartWeekDay to be
        // in 0..6.
        int day = mStartWeekDay - 1;
        if (day < 0) {
            day += WEEK_DAY;
        }
        return day;
    }

    // set start day
    public void setStartWeekDay(int s){
        // There is no range check here. A value outside 0..6 makes calcEndWeekDay return a day
        // outside 0..6 too.
        mStartWeekDay = s;
    }
}
