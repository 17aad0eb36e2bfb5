package com.brasalia.news.android.mobile;

import android.view.View;

class DetailHideMenuListener implements View.OnClickListener {
	final ActivityNewsDetail activity;

	DetailHideMenuListener(ActivityNewsDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideShareMenu();
		activity.setReviewVisible(true);

	}

}
