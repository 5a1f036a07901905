/*
 * Single-line centred label that shows a weekday name from sInfo, in red for Sunday and Saturday
 * and black otherwise.
 */
package com.allafen.apps.zcalendar.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class VWeekDay extends TextView {
	static final String TAG = "VWeekDay";
	
	final static int SIZE = 14;
	int mWeekDay;
	
	
	public VWeekDay(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	public void setWeekDay(int day) {
		mWeekDay = day;
		update();
	}

	void initView(Context context) {
		setSingleLine();
		setGravity(Gravity.CENTER);
		// setTextSize with one argument uses scaled pixels, so SIZE is 14sp.
		setTextSize(SIZE);
	}
	
	void update() {
		// mWeekDay indexes sInfo directly, so it must be 0 to 6 with 0 as Sunday, or the lookup
		// throws.
		WDInfo wd = sInfo[mWeekDay];
		setTextColor(wd.color);
		setText(wd.desc);
	}
	
	static final WDInfo[] sInfo = {
		new WDInfo("周日", Color.RED),
		new WDInfo("周一", Color.BLACK),
		new WDInfo("周二", Color.BLACK),
		new WDInfo("周三", Color.BLACK),
		new WDInfo("周四", Color.BLACK),
		new WDInfo("周五", Color.BLACK),
		new WDInfo("周六", Color.RED),
	};
	
	static class WDInfo {
		String desc;
		int color;
		
		WDInfo(String d, int c) {
			desc = d;
			color = c;
		}
	}
}
