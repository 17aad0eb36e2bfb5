/*
 * Share-menu button that calls shareToQQ with true, closes the menu, then sends an analytics share
 * event for UMedia.TENCENT_QZONE.
 */
package com.brasalia.news.android.mobile;

import android.view.View;

import com.umeng.analytics.social.UMPlatformData;

class ShareQzoneListener implements View.OnClickListener {
	final ActivityNewsDetail activity;

	ShareQzoneListener(ActivityNewsDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.shareToQQ(true);
		activity.hideShareMenu();
		 activity.sendUmengShareEvent(UMPlatformData.UMedia.TENCENT_QZONE);
	}

}
