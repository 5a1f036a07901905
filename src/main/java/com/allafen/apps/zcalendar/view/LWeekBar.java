/*
 * Draws the row of weekday labels above a calendar grid. Each label is placed with the same
 * weekday-to-column mapping that LMonth and LWeek use, so the labels line up with the date cells.
 */
package com.allafen.apps.zcalendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.allafen.apps.zcalendar.R;

public class LWeekBar extends LBaseDay {
    static final String TAG = "LWeekBar";

    LayoutInflater mInflater;
    View mWeekBar;
    VWeekDay[] mWeekDays = new VWeekDay[WEEK_DAY];

    public LWeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    void initView(Context context) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mWeekBar = mInflater.inflate(R.layout.week_bar, this, true);
        mWeekDays[0] = (VWeekDay) mWeekBar.findViewById(R.id.weekday_0);
        mWeekDays[1] = (VWeekDay) mWeekBar.findViewById(R.id.weekday_1);
        mWeekDays[2] = (VWeekDay) mWeekBar.findViewById(R.id.weekday_2);
        mWeekDays[3] = (VWeekDay) mWeekBar.findViewById(R.id.weekday_3);
        mWeekDays[4] = (VWeekDay) mWeekBar.findViewById(R.id.weekday_4);
        mWeekDays[5] = (VWeekDay) mWeekBar.findViewById(R.id.weekday_5);
        mWeekDays[6] = (VWeekDay) mWeekBar.findViewById(R.id.weekday_6);

        showWeekDay();
    }

    /**
     * Weekday i goes to column (i - mStartWeekDay) wrapped into 0 to 6. With mStartWeekDay 1,
     * weekday 1 is in column 0 and weekday 0 is in column 6. Calling this again relabels the row
     * using the current mStartWeekDay.
     */
    public void showWeekDay() {
        int index;
        for (int i = 0; i < WEEK_DAY; i++) {
            index = i - mStartWeekDay;
            if (index < 0) {
                index += WEEK_DAY;
            }
            mWeekDays[index].setWeekDay(i);
        }
    }
}
