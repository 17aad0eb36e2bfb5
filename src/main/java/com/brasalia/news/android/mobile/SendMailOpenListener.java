/*
 * On a click, closes the share menu and then shows the send-mail panel of the news detail screen.
 */
package com.brasalia.news.android.mobile;

import android.view.View;

class SendMailOpenListener implements View.OnClickListener {
	final ActivityNewsDetail activity;

	SendMailOpenListener(ActivityNewsDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideShareMenu();
		activity.setSendMailVisible(true);

	}

}
