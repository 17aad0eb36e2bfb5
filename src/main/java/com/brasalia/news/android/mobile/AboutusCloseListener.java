/*
 * Click handler that closes the about screen by finishing its ActivityAboutus whenever the bound
 * view is tapped.
 */
package com.brasalia.news.android.mobile;

import android.view.View;

class AboutusCloseListener implements View.OnClickListener {
	final ActivityAboutus activity;
	AboutusCloseListener(ActivityAboutus activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
		
	}

}
