package com.allafen.apps.zcalendar.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.allafen.apps.zcalendar.R;

public class LDay extends LBaseDay {
    static final String TAG = "LDay";

    public static final int MODE_SQUARE = 0;
    public static final int MODE_LONG = 1;

    // Status of the day
    public static final int STATUS_DISABLE = 0;
    public static final int STATUS_NORMAL = 1;
    public static final int STATUS_FOCUS = 2;
    public static final int STATUS_PRESS = 3;
    public static final int STATUS_TODAY = 4;

   // Alpha value of the disable day, about 18%
   static final int DISABLE_ALPHA = 47;

    // Inflater for the day layout.
    LayoutInflater mInflater = null;
    // Contain other two child view: date, lunar date
    View mContainer = null;
    // Text that display date on top
    TextView mDate;
    // Text that display Chinese lunar date on bottom
    TextView mLunar;

    // Drawable for different status.
    Drawable mNormal;
    Drawable mFocus;
    Drawable mPress;
    Drawable mDisable;
    Drawable mToday;

    // Day contain data for current day
    Day mDay = null;

    // Background mode: square or long
    int mBgMode = MODE_SQUARE;

    // Previous status of the day
    int mOldStatus = STATUS_NORMAL;
    // Current status of the day, for special background and interaction
    int mStatus = STATUS_NORMAL;

    // Basic data of day.
    public static final class Day {
        // Day of the month.
        public int day;
        // Month of the day.
        public int month;
        // Yead, like 1970, is int number.
        public int year;
        // Day of the week, 0~6.
        public int weekDay;
        // Chinese lunar date.
        public String lunarInfo;
    }

    public LDay(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // When bgMode is unset the square mode is used. The array is recycled right after reading.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LDay);
        mBgMode = a.getInt(R.styleable.LDay_bgMode, MODE_SQUARE);
        a.recycle();
        initView(context);
    }

    /**
     * mBgMode must already be read, because it picks both the layout and the drawable set. inflate
     * with attach true returns this view itself, so mContainer refers to this LDay.
     */
    void initView(Context context) {
        mInflater = (LayoutInflater) context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // load background drawable
        Resources resource = context.getResources();
        if (mBgMode == MODE_LONG) {
            mContainer = mInflater.inflate(R.layout.day_long, this, true);
            // load background drawable
            mPress = resource.getDrawable(R.drawable.day_press_wk);
            mDisable = resource.getDrawable(R.drawable.day_disable_wk);
            mFocus = resource.getDrawable(R.drawable.day_focused_wk);
            mNormal = resource.getDrawable(R.drawable.day_normal_wk);
            mToday = resource.getDrawable(R.drawable.day_today_wk);
        } else {
            mContainer = mInflater.inflate(R.layout.day, this, true);
            // load background drawable
            mPress = resource.getDrawable(R.drawable.day_press);
            mDisable = resource.getDrawable(R.drawable.day_disable);
            mFocus = resource.getDrawable(R.drawable.day_focused);
            mNormal = resource.getDrawable(R.drawable.day_normal);
            mToday = resource.getDrawable(R.drawable.day_today);
        }

        // find the date and lunar text views
        mDate = (TextView) mContainer.findViewById(R.id.day_date);
        mLunar = (TextView) mContainer.findViewById(R.id.day_lunar);

        // mStatus is still STATUS_NORMAL at this point, so a new day starts focusable.
        updateFocus();
        setOnClickListener(mClickListener);
        setOnTouchListener(mTouchListener);
        setOnFocusChangeListener(mFocusChangeListener);
    }

    // update drawable by status
    void selectBgDrawable() {
        // Any unknown status falls back to the normal background.
        switch (mStatus) {
        case (STATUS_NORMAL): {
            setBackgroundDrawable(mNormal);
        }
        break;
        case (STATUS_FOCUS): {
            setBackgroundDrawable(mFocus);
        }
        break;
        case (STATUS_PRESS): {
            setBackgroundDrawable(mPress);
        }
        break;
        case (STATUS_DISABLE): {
            setBackgroundDrawable(mDisable);
        }
        break;
        case (STATUS_TODAY): {
            setBackgroundDrawable(mToday);
        }
        break;
        default:
            setBackgroundDrawable(mNormal);
            break;
        }
    }

    // show day color more user friendly
    void selectTextColor() {
        // This does nothing until setDay has supplied a Day.
        if (mDay != null) {
            int color = Color.BLACK;
            if(isWeekend(mDay.weekDay)){
                color = Color.RED;
            }
            if(mStatus == STATUS_DISABLE){
                // current just change alpha value, and take care no overflow.
                color &= (0x00FFFFFF | (DISABLE_ALPHA << 24));
            }
            mDate.setTextColor(color);
            mLunar.setTextColor(color);
        }
    }

    // set status of the day for special background and color.
    public void setStatus(int status) {
        // Only one earlier status is kept, and restoreStatus returns to it. Two calls in a row
        // lose the first status. Nothing is redrawn here; updateView does that.
        mOldStatus = mStatus;
        mStatus = status;
    }

    public void setDay(Day d) {
        // The text color depends on mStatus, so set the status before setDay to get the disabled
        // color.
        mDay = d;
        update();
    }

    public void updateView() {
        // This refreshes the focus flags and the background only. The text color changes only
        // through update.
        updateFocus();
        selectBgDrawable();
        invalidate();
    }

    // Enable/disable focus /focus in touch mode for current day
    void updateFocus(){
        // A disabled day can take focus neither by keys nor by touch.
        if(mStatus == STATUS_DISABLE){
            setFocusable(false);
            setFocusableInTouchMode(false);
        } else {
            setFocusable(true);
            setFocusableInTouchMode(true);
        }
    }

    void restoreStatus(){
        mStatus = mOldStatus;
    }

    // Update view by day data information, include change day, lunar date
    // and change color.
    void update() {
        selectTextColor();
        if(mDay != null) {
            mDate.setText(String.valueOf(mDay.day));
            mLunar.setText(mDay.lunarInfo);
        }
    }

    // Request focus when the day is clicked.
    View.OnClickListener mClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            // Clicking moves focus to this day, so the focus listener then shows the focus
            // background.
            LDay.this.requestFocus();
        }
    };

    View.OnTouchListener mTouchListener = new View.OnTouchListener() {
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setStatus(STATUS_PRESS);
                break;
            case MotionEvent.ACTION_UP:
                restoreStatus();
                break;
            default:
                break;
            }

            updateView();

            // don't need consume.
            return false;
        }
    };

    View.OnFocusChangeListener mFocusChangeListener = new View.OnFocusChangeListener() {
        public void onFocusChange(View view, boolean focused) {
            // Gaining focus saves the current status as the old one. Losing focus returns to it.
            mHasFocus = focused;
            if (mHasFocus) {
                setStatus(STATUS_FOCUS);
            } else {
                restoreStatus();
            }

            updateView();
        }
    };

    boolean mHasFocus;
}
