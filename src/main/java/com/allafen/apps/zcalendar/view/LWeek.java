/*
 * Shows the seven days of the week that contains a base date, one LDay per column. setDay stores
 * the date, then updateData fills mData by offsetting from the base date's column, and updateView
 * copies each entry into its LDay. Days that fall in another year than the base date are disabled.
 * The touch handling repeats LMonth's: fast horizontal flings are reported to a SlideListener.
 */
package com.allafen.apps.zcalendar.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import com.allafen.apps.zcalendar.R;
import com.allafen.apps.zcalendar.Utility;
import com.allafen.apps.zcalendar.data.CalendarUtils;

import java.util.Calendar;

public class LWeek extends LBaseDay {
    static final String TAG = "LWeek";

    LayoutInflater mInflater;
    /**
     * Cells in column order, fixed by the week layout.
     */
    LDay[] mWeekDays = new LDay[WEEK_DAY];
    /**
     * Column-indexed data written by updateData and read by updateView; entries stay null until
     * the first setDay.
     */
    WeekDay[] mData = new WeekDay[WEEK_DAY];
    /**
     * Base date, with mM 1-based; all three start at 0, so the first real setDay always counts as
     * a change.
     */
    int mY;
    int mM;
    int mD;

    public LWeek(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    void initView(Context context) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.week, this, true);
        mWeekDays[0] = (LDay) view.findViewById(R.id.day_0);
        mWeekDays[1] = (LDay) view.findViewById(R.id.day_1);
        mWeekDays[2] = (LDay) view.findViewById(R.id.day_2);
        mWeekDays[3] = (LDay) view.findViewById(R.id.day_3);
        mWeekDays[4] = (LDay) view.findViewById(R.id.day_4);
        mWeekDays[5] = (LDay) view.findViewById(R.id.day_5);
        mWeekDays[6] = (LDay) view.findViewById(R.id.day_6);
    }

    /**
     * Rebuilds only when the date changes, and always runs data before view because updateView
     * reads mData.
     */
    public void setDay(int year, int month, int day) {
        if (isDiffDay(year, month, day)) {
            mY = year;
            mM = month;
            mD = day;
            updateData();
            updateView();
        }
    }

    boolean isDiffDay(int year, int month, int day) {
        return !(year == mY && month == mM && day == mD);
    }

    boolean isDiffYear(int year) {
        return (mY != year);
    }

    /**
     * Takes a full date because a week can cross month and year boundaries; 1 is added to
     * Calendar.MONTH because it is 0-based.
     */
    boolean isToday(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        if (year != calendar.get(Calendar.YEAR)) return false;
        if (month != (calendar.get(Calendar.MONTH) + 1)) return false;
        return (day == calendar.get(Calendar.DAY_OF_MONTH));
    }

    void updateData() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(mY, mM - 1, mD);
        int weekDay = Utility.getWeekDay(calendar);
        // The base date's display column, counted from mStartWeekDay.
        int baseIndex = (weekDay - mStartWeekDay + WEEK_DAY) % WEEK_DAY;
        // i is the weekday value and index is its column, so every column 0 to 6 is written
        // exactly once.
        for (int i = 0; i < WEEK_DAY; i++) {
            int index = i - mStartWeekDay;
            if (index < 0) {
                index += WEEK_DAY;
            }
            WeekDay week_day = new WeekDay();
            // Resetting to the base date on every pass is needed because add changes the calendar;
            // without it the offsets would pile up.
            calendar.set(mY, mM - 1, mD);
            // Offset from the base date's column. For example, with the base date in column 3,
            // column 0 lands three days earlier and column 6 three days later.
            calendar.add(Calendar.DAY_OF_MONTH, index - baseIndex);
            CalendarUtils utils = new CalendarUtils(calendar);
            week_day.day.lunarInfo = utils.getLunarInfo();
            week_day.day.weekDay = i;
            // The date is read back after add, so an offset past the end of a month or year yields
            // the correct next month and year.
            week_day.day.year = calendar.get(Calendar.YEAR);
            week_day.day.month = calendar.get(Calendar.MONTH) + 1;
            week_day.day.day = calendar.get(Calendar.DAY_OF_MONTH);

            // Days falling in another year than mY are disabled. A day in a neighbouring month of
            // the same year is still normal or today.
            if (isDiffYear(week_day.day.year)) {
                week_day.status = LDay.STATUS_DISABLE;
            } else if (isToday(week_day.day.year, week_day.day.month, week_day.day.day)) {
                week_day.status = LDay.STATUS_TODAY;
            } else {
                week_day.status = LDay.STATUS_NORMAL;
            }
            mData[index] = week_day;
        }
    }

    /**
     * Needs a prior updateData; before that, mData entries are null.
     */
    void updateView() {
        for (int k = 0; k < WEEK_DAY; k++) {
            mWeekDays[k].setStatus(mData[k].status);
            mWeekDays[k].setDay(mData[k].day);
            mWeekDays[k].updateView();
        }
    }

    /**
     * One column's status and date.
     */
    static class WeekDay {
        int status;
        LDay.Day day;
        WeekDay() {
            day = new LDay.Day();
        }
    }


    SlideListener mSlideListener = null;
    public interface SlideListener {
        boolean onSlideLeft();
        boolean onSlideRight();
    }

    public void setSlideListener(SlideListener listener) {
        mSlideListener = listener;
    }

    int mLastX;
    int mLastY;
    long mLastTime;
    VelocityTracker mVelocityTracker;
    private static final long TIME_LIMIT = 100L;
    private static final int X_LIMIT = 200;
    private static final int DIST_LIMIT = 100;
    private static final int MULTI_LIMIT = 2;

    /**
     * Only observes the gesture; the result comes from the superclass and the listener's return
     * value is ignored.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN && event.getEdgeFlags() != 0) {
            return false; // Don't handle edge touches immediately -- they may actually belong to one of our descendants.
        }

        int distSlide = 0, distX, distY;
        int x = (int) event.getX();
        int y = (int) event.getY();
        // The tracker is obtained on first use and recycled on ACTION_UP.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLastX = x;	mLastY = y;
                mLastTime = SystemClock.currentThreadTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                if (mSlideListener != null) {
                    final VelocityTracker velocityTracker = mVelocityTracker;
                    // Velocities come out in pixels per second.
                    velocityTracker.computeCurrentVelocity(1000);
                    int velocityY = (int) velocityTracker.getYVelocity();
                    int velocityX = (int) velocityTracker.getXVelocity();

                    int vy = Math.abs(velocityY);
                    int vx = Math.abs(velocityX);

                    // Needs more than X_LIMIT px/s horizontally and more than twice the vertical
                    // speed; a negative velocityX means the finger moved left.
                    if (vx > X_LIMIT && vx > (vy * MULTI_LIMIT)) {
                        if (velocityX < 0) {
                            mSlideListener.onSlideLeft();
                        } else {
                            mSlideListener.onSlideRight();
                        }
                    } else {
                        distX = x - mLastX;	distY = y - mLastY;
                        distSlide = distX * distX + distY * distY;
                        if (distSlide < DIST_LIMIT) {
                            SystemClock.currentThreadTimeMillis();
                        }
                    }
                }
                if (mVelocityTracker != null) {
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                }
                break;
        }

        return super.onInterceptTouchEvent(event);
    }
}
