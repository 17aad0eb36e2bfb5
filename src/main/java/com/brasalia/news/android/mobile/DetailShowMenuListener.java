package com.brasalia.news.android.mobile;

import android.view.View;

class DetailShowMenuListener implements View.OnClickListener {
	final ActivityNewsDetail activity;

	DetailShowMenuListener(ActivityNewsDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideShareMenu();
		activity.setSendMailVisible(true);

	}

}
