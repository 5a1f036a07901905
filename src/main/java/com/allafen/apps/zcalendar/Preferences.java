/*
 * Wraps one private SharedPreferences file as a process-wide singleton that stores two ints: the
 * preferred calendar view and the last date-conversion direction. Activities get it through
 * getPreferences. Every read and write locks on the underlying SharedPreferences object, so calls
 * from different threads run one at a time.
 */
package com.allafen.apps.zcalendar;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences
{
	static final String TAG = "Preferences";
	
	static final String FILE = "zcalendar";
	static final String VIEW = "view";
	static final String CONVERSION = "conv";
	
	/**
	 * V_* values are stored as spinner positions from the settings screen; ASwitcher opens the
	 * week view for V_WEEK and the month view for anything else.
	 */
	public static final int V_MONTH = 0;
	public static final int V_WEEK = 1;
	
	/**
	 * C_* values use the same numbering as AConversion's MODE_G2L and MODE_L2G, because that
	 * screen stores its spinner position here.
	 */
	public static final int C_G2L = 0;
	public static final int C_L2G = 1;
	
	private static Preferences preferences = null;
	/**
	 * The instance is created lazily on the first call, and only that first context supplies the
	 * file; contexts passed on later calls are ignored.
	 */
	public static synchronized Preferences getPreferences(Context context) {
		if (preferences==null) {
			preferences = new Preferences(context);
		}
		return preferences;
	}
	
	private SharedPreferences mSharedPreferences;
	private Preferences(Context context) {
		mSharedPreferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
	}
	
	public void setView(int view)
	{
		synchronized (mSharedPreferences) {
			try {
				SharedPreferences.Editor editor = mSharedPreferences.edit();
				if (editor!=null) {
					editor.putInt(VIEW, view);
					// commit writes synchronously; any exception is caught and only logged, so the
					// stored value may stay unchanged.
					editor.commit();
				}
			}
			catch (Exception ex) {
				Debug.e(TAG, ex.getMessage());
			}
		}
	}
	
	public int getView()
	{
		int view = V_MONTH;
		synchronized (mSharedPreferences) {
			if (mSharedPreferences!=null)
				view = mSharedPreferences.getInt(VIEW, V_MONTH);
		}
		return view;
	}
	
	///////////////////////////////////////////////////////////

	/** set conversion type */
	public void setConversion(int c)
	{
		synchronized(mSharedPreferences){
			try {
				SharedPreferences.Editor editor = mSharedPreferences.edit();
				if (editor!=null) {
					editor.putInt(CONVERSION, c);
					editor.commit();
				}
			}
			catch (Exception ex) {
				Debug.e(TAG, ex.getMessage());
			}
		}
	}
	
	/** get conversion type */
	public int getConversion()
	{
		int c = C_G2L;
		synchronized(mSharedPreferences){
			if (mSharedPreferences!=null){
				c = mSharedPreferences.getInt(CONVERSION, C_G2L);
			}
		}
		return c;
	}
}
