/*
 * Stand-in for the ad SDK's AdView, which is not rebuilt here: an empty view that holds the ad's
 * place in the layout and loads no ads.
 */
package net.youmi.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void onDestroy() {
	}
}
