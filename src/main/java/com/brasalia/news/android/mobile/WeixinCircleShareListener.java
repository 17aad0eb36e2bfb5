/*
 * Shares the current news to the Weixin circle target by calling shareToWeixin with true, then
 * hides the share menu and records an analytics share event.
 */
package com.brasalia.news.android.mobile;

import android.view.View;

import com.umeng.analytics.social.UMPlatformData.UMedia;

class WeixinCircleShareListener implements View.OnClickListener {
    final ActivityNewsDetail activity;

    WeixinCircleShareListener(ActivityNewsDetail activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		this.activity.shareToWeixin(true);
		this.activity.hideShareMenu();
		this.activity.sendUmengShareEvent(UMedia.WEIXIN_CIRCLE);
		
	}
}
