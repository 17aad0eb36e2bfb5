/*
 * Process-wide state shared by the activities: the notification manager, a downloading flag that
 * gates APK downloads, and pendingNewsId, which MainActivity opens and clears. onCreate
 * initialises JPushInterface with debug mode on and statistics off.
 */
package com.brasalia.news.android.mobile;

import android.app.Application;
import android.app.NotificationManager;

import cn.jpush.android.api.JPushInterface;

public class NewsApplication extends Application {
	NotificationManager notificationManager;
	boolean downloading = false;
	int pendingNewsId = 0;
	/**
	 * Starts ApkDownloadTask only while downloading is false; a request made while it is true does
	 * nothing.
	 */
	public void downloadApk(DownloadRequest req){
		if(!downloading)
			new ApkDownloadTask(this).execute(new DownloadRequest[]{req});
	}
	
	 @Override
	    public void onCreate() {
	        super.onCreate();
	        JPushInterface.setDebugMode(true);
	        JPushInterface.init(this);
	        JPushInterface.setStatisticsEnable(false);
	        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
	 }
	 @Override
	    public void onTerminate() {
	      super.onTerminate();
	    }
}
