/*
 * Finishes the feedback activity when the attached view is clicked, so the view works as the
 * screen's back control.
 */
package com.brasalia.news.android.mobile;

import android.view.View;

class FeedbackBackClickListener implements View.OnClickListener {
	
	final ActivityFeedback activity;
	
	FeedbackBackClickListener(ActivityFeedback activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.finish();
	}
}
