/*
 * Passes each touch on the attached view to the comment activity's gesture detector and reports
 * whether the detector consumed the event.
 */
package com.brasalia.news.android.mobile;

import android.view.MotionEvent;
import android.view.View;

class CommentTouchListener implements View.OnTouchListener {

	final ActivityComment activity;
	
	CommentTouchListener(ActivityComment activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return this.activity.gestureDetector.onTouchEvent(event);
	}
}
