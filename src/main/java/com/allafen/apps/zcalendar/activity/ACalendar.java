/*
 * Month-view screen: it inflates the calendar layout, which holds a month widget and an ad view,
 * and routes its options menu to the week, conversion and settings screens. The ad SDK is
 * initialized in a static block when the class loads, before any instance exists.
 */
package com.allafen.apps.zcalendar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.allafen.apps.zcalendar.Debug;
import com.allafen.apps.zcalendar.R;
import com.allafen.apps.zcalendar.view.LMonthWidget;

import net.youmi.android.AdManager;
import net.youmi.android.AdView;

public class ACalendar extends ABase {
	static final String TAG = "ACalendar";

	static {
		/** 有米广告 */
		AdManager.init("YOUR_APP_ID",
				"YOUR_APP_SECRET", 30, false);
	}

	/**
	 * Starts this screen from any ABase activity; ASwitcher and the week screen's menu use it.
	 */
	public static void action(ABase activity) {
		Intent intent = new Intent(activity, ACalendar.class);
		activity.startActivity(intent);
	}

	LMonthWidget mMonthWidget;
	AdView mAdView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setTitle(R.string.calendar_title);

		setContentView(R.layout.calendar);

		initView();
	}

	@Override
	protected void onDestroy() {
		// If the ad view is missing from the layout, the exception is caught and logged so
		// super.onDestroy still runs.
		try {
			mAdView.onDestroy();
		} catch (Exception e) {
			Debug.e(TAG, e.getMessage());
		}
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.calendar, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every item, handled or not, is still passed to the superclass, and its result is
		// returned.
		switch (item.getItemId()) {
		case R.id.calendar_menu_week:
			onMenuWeek();
			break;
		case R.id.calendar_menu_conversion:
			onMenuConversion();
			break;
		case R.id.calendar_menu_setting:
			onMenuSetting();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/*************************************************************************
	 * 
	 * Menu
	 * 
	 */
	/** menu week */
	void onMenuWeek() {
		AWeek.action(this);
	}

	/** menu setting */
	void onMenuSetting() {
		ASetting.action(this);
	}

	/** menu conversion */
	void onMenuConversion() {
		AConversion.action(this);
	}

	/*************************************************************************
	 * 
	 * init
	 * 
	 */

	void initView() {
		mMonthWidget = (LMonthWidget) findViewById(R.id.month_widget);
		mAdView = (AdView)findViewById(R.id.calendar_ad);
	}

}
