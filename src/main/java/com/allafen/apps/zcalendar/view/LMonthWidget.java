/*
 * Shows a month with a header, a weekday bar and two LMonth views that take turns inside an
 * AnimView. mTagYear/mTagMonth hold the target month, which starts at the current month. Arrow
 * buttons and swipes both step that month forward or back. Each step loads the view that is not
 * shown with the new month, asks mAnimView to move, and then rewrites the header text.
 */
package com.allafen.apps.zcalendar.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.allafen.apps.zcalendar.R;
import com.allafen.apps.zcalendar.data.CalendarUtils;

import java.util.Calendar;

public class LMonthWidget extends LBaseLinear {
    static final String TAG = "LMonthWidget";

    LayoutInflater mInflater;
    LWeekBar mWeekBar;
    AnimView mAnimView;
    /**
     * mMonth1 and mMonth2 alternate: whichever one is not shown gets the next target month.
     */
    LMonth mMonth1;
    LMonth mMonth2;
    /**
     * Target month, with mTagMonth 1-based.
     */
    int mTagYear;
    int mTagMonth;

    TextView mTime;

    public LMonthWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    void initView(Context context) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.month_widget, this, true);
        mWeekBar = (LWeekBar) view.findViewById(R.id.week_bar);
        mAnimView = (AnimView) view.findViewById(R.id.month_slild);
        mMonth1 = (LMonth) view.findViewById(R.id.month1);
        mMonth2 = (LMonth) view.findViewById(R.id.month2);

        mTime = (TextView) view.findViewById(R.id.month_time);

        // The left button advances to the next month, the same as a leftward swipe; the right
        // button goes back.
        view.findViewById(R.id.month_left).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onMoveLeft();
            }
        });
        view.findViewById(R.id.month_right).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onMoveRight();
            }
        });

        // Both month views share one listener, so a swipe on either one steps the month.
        mMonth1.setSlideListener(mSlideListener);
        mMonth2.setSlideListener(mSlideListener);

        // Starts at the current month; 1 is added because Calendar.MONTH is 0-based.
        Calendar calendar = Calendar.getInstance();
        mTagYear = calendar.get(Calendar.YEAR);
        mTagMonth = calendar.get(Calendar.MONTH) + 1;
        setMonth();
    }

    /**
     * Fills whichever view is shown with the target month; LMonth.setMonth skips the rebuild if
     * that month is already loaded.
     */
    void setMonth() {
        if (mMonth1.isShown()) {
            mMonth1.setMonth(mTagYear, mTagMonth);
        } else {
            mMonth2.setMonth(mTagYear, mTagMonth);
        }
        updateView();
    }

    /**
     * December wraps to January of the next year. The hidden view is loaded before
     * mAnimView.moveLeft is called.
     */
    void nextMonth() {
        if (mTagMonth == 12) {
            mTagYear++; mTagMonth = 1;
        } else {
            mTagMonth++;
        }
        if (mMonth1.isShown()) {
            mMonth2.setMonth(mTagYear, mTagMonth);
        } else {
            mMonth1.setMonth(mTagYear, mTagMonth);
        }
        mAnimView.moveLeft();

        updateView();
    }

    void prevMonth() {
        if (mTagMonth == 1) {
            mTagYear--; mTagMonth = 12;
        } else {
            mTagMonth--;
        }
        if (mMonth1.isShown()) {
            mMonth2.setMonth(mTagYear, mTagMonth);
        } else {
            mMonth1.setMonth(mTagYear, mTagMonth);
        }
        mAnimView.moveRight();

        updateView();
    }

    /**
     * Header shows the year and month numbers, followed in grey by the strings CalendarUtils gives
     * for lunarYear and animalYear; Html.fromHtml applies the font tag.
     */
    void updateView() {
        String c = String.format("%d年%d月  <font color=#7f7f8f>%s[%s]年</font>",
                mTagYear, mTagMonth, CalendarUtils.lunarYear(mTagYear), CalendarUtils.animalYear(mTagYear));
        mTime.setText(Html.fromHtml(c));
    }

    /**
     * Always returns false; LMonth ignores the listener's return value.
     */
    boolean onMoveLeft() {
        nextMonth();
        return false;
    }

    boolean onMoveRight() {
        prevMonth();
        return false;
    }


    LMonth.SlideListener mSlideListener = new LMonth.SlideListener() {
        @Override
        public boolean onSlideLeft() {
            return onMoveLeft();
        }

        @Override
        public boolean onSlideRight() {
            return onMoveRight();
        }
    };
}
