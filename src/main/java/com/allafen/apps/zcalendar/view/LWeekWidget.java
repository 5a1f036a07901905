/*
 * Shows one week under a caption of year, month and week number, and steps it WEEK_DAY days
 * forward or back on arrow clicks or LWeek slides. The target date is kept in three ints with a
 * 1-based month. Two LWeek views alternate: each step writes the new date into the one not shown,
 * animates AnimView toward it, then refreshes the caption.
 */
package com.allafen.apps.zcalendar.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.allafen.apps.zcalendar.R;

import java.util.Calendar;

public class LWeekWidget extends LBaseDay {
	static final String TAG = "LBaseLinear";
	
	LayoutInflater mInflater;
	
	LWeekBar		mWeekBar;
	AnimView		mAnimView;
	LWeek			mWeek1;
	LWeek			mWeek2;
	TextView		mTime;
	
	/**
	 * Target date with the month counted 1 to 12; every Calendar call subtracts or adds one
	 * because Calendar months start at 0.
	 */
	int				mTagYear;
	int				mTagMonth;
	int				mTagDay;
	
	
	public LWeekWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	void initView(Context context) {
		mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = mInflater.inflate(R.layout.week_widget, this, true);
		
		mWeekBar = (LWeekBar)view.findViewById(R.id.week_bar_wk);
		mAnimView = (AnimView)view.findViewById(R.id.week_slild);
		mWeek1 = (LWeek)view.findViewById(R.id.week1);
		mWeek2 = (LWeek)view.findViewById(R.id.week2);
		mTime = (TextView)view.findViewById(R.id.week_time);
		
		view.findViewById(R.id.week_left).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onMoveLeft();
			}
		});
		view.findViewById(R.id.week_right).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onMoveRight();
			}
		});
		
		// Both weeks share one listener, so a slide on either page steps the same target date.
		mWeek1.setSlideListener(mSlideListener);
		mWeek2.setSlideListener(mSlideListener);
		
		Calendar c = Calendar.getInstance();
		mTagYear = c.get(Calendar.YEAR);
		mTagMonth = c.get(Calendar.MONTH) + 1;
		mTagDay = c.get(Calendar.DAY_OF_MONTH);
		
		setDay();
	}
	
	
	void setDay() {
		if (mWeek1.isShown()) {
			mWeek1.setDay(mTagYear, mTagMonth, mTagDay);
		} else {
			mWeek2.setDay(mTagYear, mTagMonth, mTagDay);
		}
		updateView();
	}
	
	void updateView() {
		Calendar c = Calendar.getInstance();
		// The week number follows the default Calendar's locale rules for the first day of the
		// week and minimal days, so it can differ between locales.
		c.set(mTagYear, mTagMonth -1, mTagDay);
		
		String text = String.format("%d年%d月  <font color=#7f7f8f>第%d周</font>",
				mTagYear, mTagMonth, c.get(Calendar.WEEK_OF_YEAR));
		// fromHtml turns the font tag into a grey span on the week number.
		mTime.setText(Html.fromHtml(text));
	}
	
	void nextWeek() {
		Calendar c = Calendar.getInstance();
		c.set(mTagYear, mTagMonth - 1, mTagDay);
		// Calendar.add normalises across month and year ends: day 28 of month 12 plus 7 days gives
		// day 4 of month 1 of the next year.
		c.add(Calendar.DATE, WEEK_DAY);
		
		mTagYear = c.get(Calendar.YEAR);
		mTagMonth = c.get(Calendar.MONTH) + 1;
		mTagDay = c.get(Calendar.DAY_OF_MONTH);
		
		// The hidden week receives the new date before the animation brings it in.
		if (mWeek1.isShown()) {
			mWeek2.setDay(mTagYear, mTagMonth, mTagDay);
		} else {
			mWeek1.setDay(mTagYear, mTagMonth, mTagDay);
		}
		
		mAnimView.moveLeft();
		updateView();
	}
	
	void prevWeek() {
		Calendar c = Calendar.getInstance();
		c.set(mTagYear, mTagMonth - 1, mTagDay);
		c.add(Calendar.DATE, -WEEK_DAY);
		
		mTagYear = c.get(Calendar.YEAR);
		mTagMonth = c.get(Calendar.MONTH) + 1;
		mTagDay = c.get(Calendar.DAY_OF_MONTH);
		
		if (mWeek1.isShown()) {
			mWeek2.setDay(mTagYear, mTagMonth, mTagDay);
		} else {
			mWeek1.setDay(mTagYear, mTagMonth, mTagDay);
		}
		
		mAnimView.moveRight();
		updateView();
	}
	
	boolean onMoveLeft() {
		nextWeek();
		return false;
	}
	
	boolean onMoveRight() {
		prevWeek();
		return false;
	}

	LWeek.SlideListener mSlideListener = new LWeek.SlideListener() {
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
