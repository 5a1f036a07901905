/*
 * Log helpers for the app's own tags. android.util.Log refuses a null message, so it is logged as
 * the text "null".
 */
package com.allafen.apps.zcalendar;

import android.util.Log;

public class Debug
{
	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void d(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}
}
