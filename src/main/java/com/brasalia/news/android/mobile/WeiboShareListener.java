/*
 * Starts a Weibo share from the news detail screen: it hides the share menu, has the activity
 * prepare the share image and records an analytics share event.
 */
package com.brasalia.news.android.mobile;

import android.view.View;

import com.umeng.analytics.social.UMPlatformData.UMedia;

class WeiboShareListener implements View.OnClickListener {
    final ActivityNewsDetail activity;

    WeiboShareListener(ActivityNewsDetail activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		this.activity.hideShareMenu();
		this.activity.prepareShareImage();			
		this.activity.sendUmengShareEvent(UMedia.SINA_WEIBO);
	}
}
