/*
 * Click handler that closes the news detail screen by finishing its ActivityNewsDetail.
 */
package com.brasalia.news.android.mobile;

import android.view.View;

class NewsDetailCloseListener implements View.OnClickListener {
	final ActivityNewsDetail activity;
	NewsDetailCloseListener(ActivityNewsDetail activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
		
	}

}
