/*
 * Callback for the share SDK's UI result: completion and error each show a long toast on the
 * application context, and cancelling shows nothing.
 */
package com.brasalia.news.android.mobile;

import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class ShareUiListener implements IUiListener {
	final ActivityNewsDetail activity;

	ShareUiListener(ActivityNewsDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onComplete(Object arg0) {
		Toast.makeText(activity.getApplicationContext(), "成功分享！",
				Toast.LENGTH_LONG).show();
	}

	@Override
	public void onError(UiError arg0) {
		Toast.makeText(activity.getApplicationContext(), "分享失败",
				Toast.LENGTH_LONG).show();
	}

}
