/*
 * Shares the current news to the Weixin friends target by calling shareToWeixin with false, then
 * hides the share menu and records an analytics share event.
 */
package com.brasalia.news.android.mobile;

import android.view.View;

import com.umeng.analytics.social.UMPlatformData.UMedia;

class WeixinFriendsShareListener implements View.OnClickListener {
    final ActivityNewsDetail activity;

    WeixinFriendsShareListener(ActivityNewsDetail activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		this.activity.shareToWeixin(false);
		this.activity.hideShareMenu();
		this.activity.sendUmengShareEvent(UMedia.WEIXIN_FRIENDS);
		
	}

}
