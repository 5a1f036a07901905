/*
 * Converts a date between the Gregorian and lunar calendars. The spinner picks the direction.
 * Tapping the source field parses its text into mYear, mMonth and mDay and opens a date picker
 * seeded with them; the chosen date is written back to the source field and converted into the
 * destination field. mMonth is always 1-based, so it is shifted whenever it is exchanged with
 * DatePicker or Calendar. The direction is restored from Preferences at start and saved on
 * destroy.
 */
package com.allafen.apps.zcalendar.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;

import com.allafen.apps.zcalendar.Debug;
import com.allafen.apps.zcalendar.Preferences;
import com.allafen.apps.zcalendar.R;
import com.allafen.apps.zcalendar.data.CalendarUtils;
import com.allafen.apps.zcalendar.view.XEditText;

import java.util.Calendar;

public class AConversion extends ABase implements View.OnClickListener
{
	static final String TAG = "AConversion";
	
	/**
	 * Id passed to showDialog and received by onCreateDialog for the date picker.
	 */
	static final int DATE_DIALOG_ID = 1;
	
	static final int MODE_G2L = 0;
	static final int MODE_L2G = 1;
	
	public static final void action(ABase activity)
	{
		Intent intent = new Intent(activity, AConversion.class);
		activity.startActivity(intent);
	}
	
	Spinner mSpinner;
	XEditText mSrcDate, mDstDate;
	TextView mSrcLabel, mDstLabel;
	
	/**
	 * Current source date with a 1-based month; it holds lunar values in L2G mode and Gregorian
	 * values otherwise.
	 */
	int mYear, mMonth, mDay;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setTitle(R.string.conversion_title);
        setContentView(R.layout.conversion);
        
        initView();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.conversion_src:
			onClickSrc();
			break;
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dlg = null;
		switch (id) {
		case DATE_DIALOG_ID:
			// DatePickerDialog expects a 0-based month, hence mMonth-1.
			dlg = new DatePickerDialog(this, mDateSetListener, mYear, mMonth-1, mDay);
			break;
		}
		return dlg;
	}
	
	DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			mYear = year;
			// Picker months are 0-based; mMonth stays 1-based.
			mMonth = monthOfYear+1;
			mDay = dayOfMonth;
			
			// 检查日期合法性
			if (isLunarMode()) {
				// The picker only knows Gregorian month lengths, so in lunar mode the day is
				// clamped: picking day 30 in a month that LunarMonthDays reports as 29 days stores
				// 29.
				int maxDay = CalendarUtils.LunarMonthDays(mYear, mMonth);
				if (mDay>maxDay) mDay = maxDay;
			}
			
			updateDate();
			// Removing the managed dialog makes the next showDialog call onCreateDialog again with
			// the new mYear, mMonth and mDay, instead of reusing the old picker.
			removeDialog(DATE_DIALOG_ID);
		}
	};

	@Override
	protected void onDestroy() {
		Preferences pref = Preferences.getPreferences(this);
		// Saves the spinner position so the next visit opens in the same direction.
		pref.setConversion(mSpinner.getSelectedItemPosition());
		
		super.onDestroy();
	}

	
	void onClickSrc(){
		String src = mSrcDate.getText().toString();
		// parseDay returns null when the text has no 年; in that case no picker opens.
		DayInfo srcInfo = parseDay(src);
		if (srcInfo!=null) {
			mYear = srcInfo.year;
			mMonth = srcInfo.month;
			mDay = srcInfo.day;
			// A picker kept from an earlier tap would still hold its old date.
			removeDialog(DATE_DIALOG_ID);
			showDialog(DATE_DIALOG_ID);
		}
	}
	
	void onItemSelectionChanged(int newPos){
		switch(newPos) {
		case MODE_L2G:
			mSrcLabel.setText(R.string.conversion_lunar);
			mDstLabel.setText(R.string.conversion_gregorian);
			break;
		case MODE_G2L:
		default:
			mSrcLabel.setText(R.string.conversion_gregorian);
			mDstLabel.setText(R.string.conversion_lunar);
			break;
		}
		// Every change of direction resets both fields to today's date.
		initDate(newPos);
	}
	
	/**
	 * 初始化日期控件显示
	 */
	void initDate(int mode) {
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH)+1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		
		CalendarUtils utils = new CalendarUtils(calendar);
		int lunarYear = utils.mLunarYear;
		int lunarMonth = utils.mLunarMonth;
		int lunarDay = utils.mLunarDay;

		// The two-argument form leaves the selection callback to layout, as on a device; the
		// host's one-argument form calls it at once, which would call initDate again.
		mSpinner.setSelection(mode, false);
		String SrcStr, DstStr = null;
		String gregorianStr = formatDay(year, month, day);
		String lunarStr = formatDay(lunarYear, lunarMonth, lunarDay);
		
		switch(mode) {
		case MODE_L2G:
			SrcStr = lunarStr;
			DstStr = gregorianStr;
			break;
		case MODE_G2L:
		default:
			SrcStr = gregorianStr;
			DstStr = lunarStr;
			break;
		}
		
		mSrcDate.setText(SrcStr);
		mDstDate.setText(DstStr);
	}
	

	boolean isLunarMode() {
		return mSpinner.getSelectedItemPosition()==MODE_L2G;
	}
	
	/**
	 * 更新日期显示
	 */
	void updateDate() {
		String DstStr;
		int dstYear = mYear;
		int dstMonth = mMonth;
		int dstDay = mDay;
		
		String srcStr = formatDay(mYear, mMonth, mDay);
		mSrcDate.setText( srcStr );
		
		int type = mSpinner.getSelectedItemPosition();
		switch(type) {
		case MODE_L2G:
		{
			// L2G: lunar2Solar returns a Calendar whose 0-based month is shifted back to 1-based
			// below.
			Calendar cal = CalendarUtils.lunar2Solar(mYear, mMonth, mDay);
			dstYear = cal.get(Calendar.YEAR);
			dstMonth = cal.get(Calendar.MONTH)+1;
			dstDay = cal.get(Calendar.DAY_OF_MONTH);
			break;
		}
		case MODE_G2L:
		default:
		{
			Calendar cml = Calendar.getInstance();
			cml.set(Calendar.YEAR, mYear);
			// G2L: Calendar months are 0-based, so month 3 is set as 2 before CalendarUtils
			// derives the lunar date.
			cml.set(Calendar.MONTH, mMonth-1);
			cml.set(Calendar.DAY_OF_MONTH, mDay);
			
			CalendarUtils utils = new CalendarUtils(cml);
			dstYear = utils.mLunarYear;
			dstMonth = utils.mLunarMonth;
			dstDay = utils.mLunarDay;
			break;
		}
		}
		DstStr = formatDay(dstYear, dstMonth, dstDay);
		mDstDate.setText( DstStr );
	}
	
	void convDate(int mode) {
		switch(mode) {
		case MODE_L2G:
			break;
		case MODE_G2L:
		default:
			break;
		}
	}

	void initView(){
		mSpinner = (Spinner)findViewById(R.id.conversion_type);
		
		mSrcLabel = (TextView)findViewById(R.id.conversion_tv_src);
		mDstLabel = (TextView)findViewById(R.id.conversion_tv_dst);
		
		mSrcDate = (XEditText)findViewById(R.id.conversion_src);
		mDstDate = (XEditText)findViewById(R.id.conversion_dst);
		
		mSrcDate.setOnClickListener(this);
		
		mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
			public void onItemSelected(AdapterView<?> parent,
					View view, int position, long id) {
				Debug.d(TAG, "onItemSelected::"+position);
				onItemSelectionChanged(position);
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		// Restoring the saved direction also fills both fields with today's date in that
		// direction.
		Preferences pref = Preferences.getPreferences(this);
		int conv = pref.getConversion();
		initDate(conv);
	}
	
	static String formatDay(int y, int m, int d) {
		// For example, 12, 3, 7 gives "12年3月7日"; parseDay reverses this format.
		return String.format("%d年%d月%d日", y, m, d);
	}
	
	static DayInfo parseDay(String day) {
		DayInfo info = null;
		// The year is the text before 年, the month the text between 年 and the next 月, and the day
		// the text after 月 up to the first 日. Input is expected in formatDay's format: a missing 月
		// or 日, or non-digits, make substring or Integer.valueOf throw.
		int pos = day.indexOf("年");
		if (pos!=-1) {
			info = new DayInfo();
			info.year = Integer.valueOf(day.substring(0, pos));
			
			pos += "年".length();
			int pos1 = day.indexOf("月", pos);
			info.month = Integer.valueOf(day.substring(pos, pos1));
			
			pos1 += "月".length();
			int pos2 = day.indexOf("日");
			info.day = Integer.valueOf(day.substring(pos1, pos2));
		}
		return info;
	}
	
	static class DayInfo {
		public int year;
		public int month;
		public int day;
	}
}
