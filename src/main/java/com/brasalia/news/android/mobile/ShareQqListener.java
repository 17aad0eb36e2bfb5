/*
 * Share-menu button that calls shareToQQ with false, closes the menu, then sends an analytics
 * share event for UMedia.TENCENT_QQ.
 */
package com.brasalia.news.android.mobile;

import android.view.View;

import com.umeng.analytics.social.UMPlatformData;

class ShareQqListener implements View.OnClickListener {
	final ActivityNewsDetail activity;

	ShareQqListener(ActivityNewsDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.shareToQQ(false);
		activity.hideShareMenu();
		 activity.sendUmengShareEvent(UMPlatformData.UMedia.TENCENT_QQ);
	}

}
