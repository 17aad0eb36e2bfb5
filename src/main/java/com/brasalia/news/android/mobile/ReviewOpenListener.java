/*
 * On a click, closes the share menu and then shows the review panel of the news detail screen.
 */
package com.brasalia.news.android.mobile;

import android.view.View;

class ReviewOpenListener implements View.OnClickListener {
	final ActivityNewsDetail activity;

	ReviewOpenListener(ActivityNewsDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideShareMenu();
		activity.setReviewVisible(true);

	}

}
