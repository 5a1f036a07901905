/*
 * Builds and shows a month grid with one row per week, where each cell holds a date, its lunar
 * info and a status. setMonth, nextMonth and prevMonth change mYear/mMonth and then run updateData
 * followed by updateView. updateData fills mList with Items (rows) in three passes: a first week
 * padded with the previous month's days, full middle weeks, and a last week padded with the next
 * month's days. updateView turns each Item into an inflated row of LDay cells. Separately,
 * onInterceptTouchEvent watches touches and reports fast horizontal flings to a SlideListener.
 */
package com.allafen.apps.zcalendar.view;

import android.content.Context;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.LinearLayout;

import com.allafen.apps.zcalendar.R;
import com.allafen.apps.zcalendar.Utility;
import com.allafen.apps.zcalendar.data.CalendarUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class LMonth extends LBaseDay {
    static final String TAG = "LMonth";

    LayoutInflater mInflater;
    LinearLayout mContainer;
    /**
     * The shown month, with mMonth 1-based; both start at 0, so the first setMonth call always
     * counts as a change.
     */
    int mYear;
    int mMonth;
    /**
     * One Item per displayed row in top-to-bottom order; updateData rebuilds it and updateView
     * reads it.
     */
    ArrayList<Item> mList = new ArrayList<Item>();

    public LMonth(Context context) {
        super(context);
        initView(context);
    }

    public LMonth(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Inflates R.layout.month into this view and keeps month_container, the LinearLayout that
     * updateView fills with week rows.
     */
    void initView(Context context) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.month, this, true);
        mContainer = (LinearLayout) view.findViewById(R.id.month_container);
    }

    /**
     * Rebuilds only when the month really changes, so repeating a call for the month already shown
     * does no work.
     */
    public void setMonth(int year, int month) {
        if (isDiffMonth(year, month)) {
            mYear = year;
            mMonth = month;
            executeFetchTime();
        }
    }

    /**
     * After month YEAR_MONTH it wraps to month 1 of the next year; unlike setMonth it always
     * rebuilds.
     */
    public void nextMonth() {
        if (mMonth == YEAR_MONTH) {
            mYear++; mMonth = 1;
        } else {
            mMonth++;
        }
        executeFetchTime();
    }

    public void prevMonth() {
        if (mMonth == 1) {
            mYear--; mMonth = YEAR_MONTH;
        } else {
            mMonth--;
        }
        executeFetchTime();
    }

    /**
     * Runs both steps on the calling thread; data must come first because updateView only reads
     * mList.
     */
    void executeFetchTime() {
        updateData();
        updateView();
    }

    /**
     * Splits the same two steps across threads: updateData runs in doInBackground, and updateView
     * runs in onPostExecute on the UI thread.
     */
    class FetchTimeTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            updateData();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            updateView();
        }
    }

    boolean isDiffMonth(int year, int month) {
        return !(year == mYear && month == mMonth);
    }

    void updateData() {
        Calendar calendar;
        int i, index, w;
        Item week;
        // Rows are appended below, so the old rows must be cleared first or the grid would grow on
        // every rebuild.
        mList.clear();

        // The previous month supplies the leading cells of the first row.
        int pre_year = mYear;
        int pre_month = mMonth;
        // Previous Month
        if (pre_month == 1) {
            pre_year--; pre_month = YEAR_MONTH;
        } else {
            pre_month--;
        }

        // Get previous month days
        int months_day = Utility.getDayMonth(mYear, mMonth);
        // Day counts of the shown and previous months; the previous count sets the leading dates,
        // as in the example below.
        int pre_months_day = Utility.getDayMonth(pre_year, pre_month);

        // Weekday values of the month's first and last days. With start_weekday 2 and
        // mStartWeekDay 6, the column is (2 - 6 + 7) % 7 = 3; adding WEEK_DAY keeps the modulo
        // operand non-negative.
        int start_weekday = Utility.calculateWeekDay(mYear, mMonth, 1);
        int end_weekday = Utility.calculateWeekDay(mYear, mMonth, months_day);
        // Their display columns, counted from mStartWeekDay.
        int start_index = (start_weekday - mStartWeekDay + WEEK_DAY) % WEEK_DAY;
        int end_index = (end_weekday - mStartWeekDay + WEEK_DAY) % WEEK_DAY;


        // First Week
        int start_day;
        // One Calendar is reused for every cell; each set call overwrites year, month and day, and
        // the month is passed 0-based.
        calendar = Calendar.getInstance();
        week = new Item();
        // i is the weekday value and index is its display column. For example, with mStartWeekDay
        // 1, weekday 1 goes to column 0 and weekday 0 wraps to column 6.
        for (i = 0; i < WEEK_DAY; i++) {
            index = i - mStartWeekDay;
            if (index < 0) {
                index += WEEK_DAY;
            }

            MonthDay month_day = new MonthDay();
            if (index < start_index) {
                // Counts back from the end of the previous month. With 30 days there and
                // start_index 3, columns 0, 1 and 2 get days 28, 29 and 30.
                start_day = pre_months_day + index - start_index + 1;
                calendar.set(pre_year, pre_month - 1, start_day);

                CalendarUtils utils = new CalendarUtils(calendar);
                month_day.day.lunarInfo = utils.getLunarInfo();
                month_day.day.weekDay = i;
                month_day.day.year = pre_year;
                month_day.day.month = pre_month;
                month_day.day.day = start_day;
                // A cell outside the shown month is disabled; days inside it are normal or today.
                month_day.status = LDay.STATUS_DISABLE;
            } else {
                // Column start_index gets day 1 and later columns count up from there.
                start_day = index - start_index + 1;
                calendar.set(mYear, mMonth - 1, start_day);

                CalendarUtils utils = new CalendarUtils(calendar);
                month_day.day.lunarInfo = utils.getLunarInfo();
                month_day.day.weekDay = i;
                month_day.day.year = mYear;
                month_day.day.month = mMonth;
                month_day.day.day = start_day;
                // isToday checks against mYear/mMonth, so only cells of the shown month can get
                // STATUS_TODAY.
                if (isToday(start_day)) {
                    month_day.status = LDay.STATUS_TODAY;
                } else {
                    month_day.status = LDay.STATUS_NORMAL;
                }
            }
            // Storing by column rather than by i means aWeek is in on-screen order for updateView.
            week.aWeek[index] = month_day;
        }
        mList.add(week);

        // NOTE: Middle Weeks
        int mid_start = WEEK_DAY - start_index + 1;	// The second week start day of a month
        int mid_end = months_day - end_index;	// The last week start day of a month

        // step is the date being placed and w is its weekday; w starts at mStartWeekDay because
        // the second row begins in column 0. With 31 days, start_index 3 and end_index 5:
        // mid_start is 5 and mid_end is 26, so days 5 to 25 fill three full rows.
        int step = mid_start;
        w = mStartWeekDay;
        int weekdayIndex = 0;
        for (i = mid_start; i < mid_end; i++) {
            // A new row starts on every seventh cell, and a row is added to mList only once all
            // seven cells are set.
            if (weekdayIndex == 0) {
                week = new Item();
            }
            MonthDay month_day = new MonthDay();

            calendar.set(mYear, mMonth - 1, step);
            CalendarUtils utils = new CalendarUtils(calendar);
            month_day.day.lunarInfo = utils.getLunarInfo();
            month_day.day.weekDay = w;
            month_day.day.year = mYear;
            month_day.day.month = mMonth;
            month_day.day.day = step;

            if (isToday(step)) {
                month_day.status = LDay.STATUS_TODAY;
            } else {
                month_day.status = LDay.STATUS_NORMAL;
            }

            index = w - mStartWeekDay;
            if (index < 0) {
                index += WEEK_DAY;
            }

            week.aWeek[index] = month_day;

            // Wraps the weekday back to 0 after the last one.
            w++;
            if (w >= WEEK_DAY) w -= WEEK_DAY;

            weekdayIndex++;
            if (weekdayIndex >= WEEK_DAY) {
                mList.add(week);
                weekdayIndex = 0;
            }
            step++;
        }

        // Next month
        int next_year = mYear;
        // The following month supplies the trailing cells of the last row.
        int next_month = mMonth;
        if (next_month == YEAR_MONTH) {
            next_year++; next_month = 1;
        } else {
            next_month++;
        }

        // LAST WEEK
        int end_day;
        // The last row starts at mid_end in column 0 and is always added, even if every one of its
        // cells is in the shown month.
        week = new Item();
        for (i = 0; i < WEEK_DAY; i++) {
            index = i - mStartWeekDay;
            if (index < 0) {
                index += WEEK_DAY;
            }

            MonthDay month_day = new MonthDay();
            // The column that holds the month's last day is included. In the example above,
            // mid_end 26 puts days 26 to 31 in columns 0 to 5.
            if (index <= end_index) {
                end_day = mid_end + index;
                calendar.set(mYear, mMonth - 1, end_day);

                CalendarUtils utils = new CalendarUtils(calendar);
                month_day.day.lunarInfo = utils.getLunarInfo();
                month_day.day.weekDay = i;
                month_day.day.year = mYear;
                month_day.day.month = mMonth;
                month_day.day.day = end_day;

                if (isToday(end_day)) {
                    month_day.status = LDay.STATUS_TODAY;
                } else {
                    month_day.status = LDay.STATUS_NORMAL;
                }
            } else {
                // Days after the month's end restart at 1 in the next month. For example, with
                // end_index 4, columns 5 and 6 show days 1 and 2.
                end_day = index - end_index;
                calendar.set(next_year, next_month - 1, end_day);

                CalendarUtils utils = new CalendarUtils(calendar);
                month_day.day.lunarInfo = utils.getLunarInfo();
                month_day.day.weekDay = i;
                month_day.day.year = next_year;
                month_day.day.month = next_month;
                month_day.day.day = end_day;
                month_day.status = LDay.STATUS_DISABLE;
            }
            week.aWeek[index] = month_day;
        }
        mList.add(week);
    }

    /**
     * Discards all existing rows and inflates one month_listitem per Item; cell k of the row is
     * bound to aWeek[k], so every column must have been filled.
     */
    void updateView() {
        mContainer.removeAllViews();

        LDay[] weekDays;
        int i, listSize = getSize();
        for (i = 0; i < listSize; i++) {
            Item item = getEle(i);
            if (item == null) continue;

            weekDays = new LDay[WEEK_DAY];
            // Inflates without attaching and then adds the row with explicit full-width,
            // wrap-height params.
            View view = mInflater.inflate(R.layout.month_listitem, mContainer, false);
            weekDays[0] = (LDay) view.findViewById(R.id.month_day_0);
            weekDays[1] = (LDay) view.findViewById(R.id.month_day_1);
            weekDays[2] = (LDay) view.findViewById(R.id.month_day_2);
            weekDays[3] = (LDay) view.findViewById(R.id.month_day_3);
            weekDays[4] = (LDay) view.findViewById(R.id.month_day_4);
            weekDays[5] = (LDay) view.findViewById(R.id.month_day_5);
            weekDays[6] = (LDay) view.findViewById(R.id.month_day_6);

            LDay lDay;
            MonthDay dayItem;
            for (int k = 0; k < WEEK_DAY; k++) {
                lDay = weekDays[k];
                dayItem = item.aWeek[k];

                lDay.setStatus(dayItem.status);
                lDay.setDay(dayItem.day);
                lDay.updateView();
            }

            mContainer.addView(view, new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    int getSize() {
        return mList.size();
    }

    /**
     * Returns null for an empty list or an out-of-range index instead of throwing.
     */
    Item getEle(int index) {
        int size = getSize();
        if (size < 1) return null;
        if (index < 0 || index >= size) return null;
        return mList.get(index);
    }

    /**
     * Only the day is passed in, so the date is checked within mYear/mMonth; 1 is added to
     * Calendar.MONTH because it is 0-based.
     */
    boolean isToday(int day) {
        Calendar calendar = Calendar.getInstance();
        if (mYear != calendar.get(Calendar.YEAR)) return false;
        if (mMonth != (calendar.get(Calendar.MONTH) + 1)) return false;
        return (day == calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * One displayed row; aWeek is indexed by column, not by weekday.
     */
    static class Item {
        MonthDay[] aWeek;

        public Item() {
            aWeek = new MonthDay[WEEK_DAY];
        }
    }

    /**
     * One cell: status (disabled for another month, normal, or today) plus the date shown.
     */
    static class MonthDay {
        int status;
        LDay.Day day;
        MonthDay() {
            day = new LDay.Day();
        }
    }

    /**
     * While this is null, flings are tracked but not reported.
     */
    SlideListener mSlideListener = null;
    public interface SlideListener {
        boolean onSlideLeft();
        boolean onSlideRight();
    }

    public void setSlideListener(SlideListener listener) {
        mSlideListener = listener;
    }

    /**
     * Position of the last ACTION_DOWN.
     */
    int mLastX;
    int mLastY;
    long mLastTime;
    VelocityTracker mVelocityTracker;
    private static final long TIME_LIMIT = 100L;
    private static final int X_LIMIT = 200;
    private static final int DIST_LIMIT = 100;
    private static final int MULTI_LIMIT = 2;

    /**
     * Only observes the gesture: the result comes from the superclass whatever the gesture was,
     * and the listener's return value is ignored.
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
        // The tracker is obtained on first use and collects every event until ACTION_UP recycles
        // it.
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

                    // A horizontal fling needs more than X_LIMIT px/s and more than twice the
                    // vertical speed. For example, vx 600 with vy 250 passes, while vy 350 fails
                    // because 600 is not above 700.
                    if (vx > X_LIMIT && vx > (vy * MULTI_LIMIT)) {
                        // A negative x velocity means the finger moved left.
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
                // Releases the tracker so the next gesture starts with a fresh one.
                if (mVelocityTracker != null) {
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                }
                break;
        }

        return super.onInterceptTouchEvent(event);
    }
}
