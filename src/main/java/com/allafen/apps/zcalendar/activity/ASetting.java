/*
 * Settings screen with one spinner that chooses the preferred view. Its position is loaded from
 * Preferences on create and saved as the view preference when the back key is pressed.
 */
package com.allafen.apps.zcalendar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.allafen.apps.zcalendar.Preferences;
import com.allafen.apps.zcalendar.R;

public class ASetting extends ABase {
	static final String TAG = "ASetting";
	
	public static void action(ABase activity) {
		Intent intent = new Intent(activity, ASetting.class);
		activity.startActivity(intent);
	}
	
	Spinner mViewSpinner;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setTitle(R.string.setting_title);
		
		setContentView(R.layout.setting);

		initView();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			onSave();
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	void initView() {
		mViewSpinner = (Spinner)findViewById(R.id.setting_spinner_view);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				this, R.array.setting_view,
				android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);  
		mViewSpinner.setAdapter(adapter);
		
		Preferences pref = Preferences.getPreferences(this);
		// The stored view value is used directly as the spinner position, so the array's order
		// must match V_MONTH and V_WEEK.
		mViewSpinner.setSelection( pref.getView() );
	}
	
	void onSave() {
		Preferences pref = Preferences.getPreferences(this);
		pref.setView(mViewSpinner.getSelectedItemPosition());
	}
}
