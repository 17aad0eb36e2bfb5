/*
 * Saves the screenshot off the main thread, then reports through shareHandler: message 1288 when
 * pictureFile was set, 1289 when it is still null.
 */
package com.brasalia.news.android.mobile;

class ScreenshotSaveThread extends Thread {
	final ActivityNewsDetail activity;

	ScreenshotSaveThread(ActivityNewsDetail activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.saveScreenshotToFile();
		if (null != activity.pictureFile)
			activity.shareHandler.sendEmptyMessage(1288);
		else
			activity.shareHandler.sendEmptyMessage(1289);
	}

}
