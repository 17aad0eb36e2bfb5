/*
 * Forwards every touch on the attached view to the ad activity's gesture detector and returns
 * whether the detector consumed it.
 */
package com.brasalia.news.android.mobile;

import android.view.MotionEvent;
import android.view.View;

class AdTouchListener implements View.OnTouchListener {
	final ActivityAd activity;
	
	AdTouchListener(ActivityAd activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return this.activity.gestureDetector.onTouchEvent(event);
	}
}
