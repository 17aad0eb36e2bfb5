/*
 * Finishes the comment activity on any click of the attached view, so it serves as the screen's
 * back control.
 */
package com.brasalia.news.android.mobile;

import android.view.View;

class CommentBackClickListener implements View.OnClickListener {
	final ActivityComment activity;
	
	CommentBackClickListener(ActivityComment activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		this.activity.finish();
	}
}
