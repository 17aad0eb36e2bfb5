package com.brasalia.news.android.mobile;

class ArticleLoadThread extends Thread {
	final ActivityNewsDetail activity;

	ArticleLoadThread(ActivityNewsDetail activity) {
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
