/*
 * Entry router: it reads the saved view preference, starts the week screen for V_WEEK and the
 * month screen otherwise, then finishes so it does not stay on the back stack.
 */
package com.allafen.apps.zcalendar.activity;

import android.os.Bundle;

import com.allafen.apps.zcalendar.Preferences;

public class ASwitcher extends ABase {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Preferences pref = Preferences.getPreferences(this);
		int view = pref.getView();
		switch(view) {
		case Preferences.V_WEEK:
			AWeek.action(this);
			break;
		default:
			ACalendar.action(this);
			break;
		}
		finish();
	}

}
