/*
 * Week-view screen that mirrors the month screen: it inflates a layout with a week widget and an
 * ad view, initializes the ad SDK once when the class loads, and routes its options menu to the
 * month, conversion and settings screens.
 */
package com.allafen.apps.zcalendar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.allafen.apps.zcalendar.Debug;
import com.allafen.apps.zcalendar.R;
import com.allafen.apps.zcalendar.view.LWeekWidget;

import net.youmi.android.AdManager;
import net.youmi.android.AdView;

public class AWeek extends ABase {
	static final String TAG = "AWeek";

	static {
		/** 有米广告 */
		AdManager.init("YOUR_APP_ID",
				"YOUR_APP_SECRET", 30, false);
	}

	/**
	 * Starts this screen from any ABase activity; ASwitcher and the month screen's menu use it.
	 */
	public static void action(ABase activity) {
		Intent intent = new Intent(activity, AWeek.class);
		activity.startActivity(intent);
	}

	LWeekWidget mWeekWidget;
	AdView mAdView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setTitle(R.string.week_title);
		
		setContentView(R.layout.week_activity);

		initView();
	}

	@Override
	protected void onDestroy() {
		// A missing ad view throws here; the exception is caught and logged so super.onDestroy
		// still runs.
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
		inflater.inflate(R.menu.week, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every item, handled or not, is still passed to the superclass, and its result is
		// returned.
		switch (item.getItemId()) {
		case R.id.week_menu_calendar:
			onMenuCalendar();
			break;
		case R.id.week_menu_conversion:
			onMenuConversion();
			break;
		case R.id.week_menu_setting:
			onMenuSetting();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	void onMenuConversion() {
		AConversion.action(this);
	}

	void onMenuCalendar() {
		ACalendar.action(this);
	}

	void onMenuSetting() {
		ASetting.action(this);
	}

	/*************************************************************************
	 * 
	 * init
	 * 
	 */

	void initView() {
		mWeekWidget = (LWeekWidget)findViewById(R.id.week_widget); 
		mAdView = (AdView)findViewById(R.id.week_ad);
	}

}
