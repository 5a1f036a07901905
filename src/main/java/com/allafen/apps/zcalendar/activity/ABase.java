/*
 * Base activity with helpers its subclasses share: measuring the screen, removing the title bar,
 * hiding the soft keyboard and opening an email chooser. Subclasses move between screens by
 * passing themselves to each other's static action methods.
 */
package com.allafen.apps.zcalendar.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

public class ABase extends Activity
{
	static final String PKG = "com.allafen.apps.zcalendar.activity";
	static final String CLZ = PKG + ".ABase";
	static final String TAG = "ABase";
	
	/**
	 * Both stay zero until calcScreenSize is called.
	 */
	int mScreenWidth, mScreenHeight;
	
	void calcScreenSize(){
		WindowManager mgr = getWindowManager();
		Display dis = mgr.getDefaultDisplay();
		mScreenWidth = dis.getWidth();
		mScreenHeight = dis.getHeight();
	}

	void fullScreen(){
		// Window features must be requested before setContentView, so this has to run early in
		// onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	void hideIME(View view){
		if (view!=null) {
			// When view is null nothing is done.
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
	
	void sendEmail(String strEmail){
		Intent emailIntent = new Intent(Intent.ACTION_SEND);

		emailIntent.setType("text/plain");
		emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {
				strEmail // to
		});

		startActivity(Intent.createChooser(emailIntent, "Send Email..."));
	}
	
}
