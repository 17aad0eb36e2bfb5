/*
 * Forwards every touch on the detail view to the activity's gestureDetector, whose return value
 * tells Android whether the event was consumed.
 */
package com.brasalia.news.android.mobile;

import android.view.MotionEvent;
import android.view.View;

class DetailTouchListener implements View.OnTouchListener {
	final ActivityNewsDetail activity;

	DetailTouchListener(ActivityNewsDetail activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return activity.gestureDetector.onTouchEvent(event);
	}

}
