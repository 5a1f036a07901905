/*
 * Gallery that lets an optional listener take over touch handling before the gallery's own
 * interception logic runs.
 */
package com.allafen.apps.zcalendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

public class VDrag extends Gallery {
	static final String TAG = "VDrag";
	
	OnTouchEventListener mTouchListener = null;

	
	public VDrag(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	void initView(Context context) {
		
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (null != mTouchListener) {
			// Returning true intercepts the gesture, so children get a cancel and later events go
			// to this view's onTouchEvent.
			if (mTouchListener.onTouch(ev)) {
				return true;
			}
		}
		return super.onInterceptTouchEvent(ev);
	}
	
	public void setOnTouchEventListener(OnTouchEventListener l) {
		mTouchListener = l;
	}
	public interface OnTouchEventListener {
		public boolean onTouch(MotionEvent ev);
	}
	
}
