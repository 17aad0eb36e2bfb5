/*
 * Closes the share menu of the news detail screen when the view it listens on is clicked.
 */
package com.brasalia.news.android.mobile;

import android.view.View;

class SharePopupCloseListener implements View.OnClickListener {
    final ActivityNewsDetail activity;

    SharePopupCloseListener(ActivityNewsDetail activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		
		this.activity.hideShareMenu();
		
	}

}
