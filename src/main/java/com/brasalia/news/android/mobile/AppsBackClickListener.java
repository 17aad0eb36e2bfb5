/*
 * Finishes the apps activity on any click, so the attached view acts as that screen's back button.
 */
package com.brasalia.news.android.mobile;

import android.view.View;

class AppsBackClickListener implements View.OnClickListener {
	final ActivityApps activity;
	
	AppsBackClickListener(ActivityApps activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		this.activity.finish();
	}
}
