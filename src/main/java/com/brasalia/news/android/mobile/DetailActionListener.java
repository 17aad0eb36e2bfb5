package com.brasalia.news.android.mobile;

import android.view.View;

class DetailActionListener implements View.OnClickListener {
    final ActivityNewsDetail activity;

    DetailActionListener(ActivityNewsDetail activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		
		this.activity.hideShareMenu();
		
	}

}
