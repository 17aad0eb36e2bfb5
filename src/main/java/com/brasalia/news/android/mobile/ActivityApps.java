package com.brasalia.news.android.mobile;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

/**
 * Offers three companion apps, each described by a DownloadRequest with title, package name,
 * download URL, size, notification id and icon resource. Tapping a row goes to that app's own
 * install listener, which is built with this activity. isPackageInstalled tells whether a package
 * is already present. onResume and onPause report the screen to MobclickAgent.
 */
public class ActivityApps extends Activity {
	/**
	 * These fields are package-private, so other classes in this package that hold the activity
	 * can read them.
	 */
	DownloadRequest gaokuaiApp;
	DownloadRequest shiyeApp;
	DownloadRequest lawApp;

	/**
	 * Returns true only when getPackageInfo returns info; NameNotFoundException leaves packageInfo
	 * null, which means not installed.
	 */
	final boolean isPackageInstalled(String packagename) {
		boolean installed = false;
		PackageInfo packageInfo = null;
		try {
			packageInfo = getPackageManager().getPackageInfo(packagename, 0);
		} catch (PackageManager.NameNotFoundException e) {

		}
		if (packageInfo != null) {
			installed = true;
		}
		return installed;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apps);

		((TextView) findViewById(R.id.title_text)).setText(R.string.title_apps);

		findViewById(R.id.btn_goback).setOnClickListener(
				new AppsBackClickListener(this));

		gaokuaiApp = new DownloadRequest();
		gaokuaiApp.title = "高级会计师辅导";
		gaokuaiApp.packageName = "net.brasalia.sa.android.mobile";
		gaokuaiApp.downloadUrl = "http://sa.accnews.example/app/sa.apk";
		gaokuaiApp.size = 10397423L;
		// The three notificationId values, 10001 to 10003, are all different.
		gaokuaiApp.notificationId = 10001;
		gaokuaiApp.iconResId = R.drawable.gaokuai;

		shiyeApp = new DownloadRequest();
		shiyeApp.title = "中国会计视野论坛";
		shiyeApp.packageName = "com.appbyme.app48835";
		shiyeApp.downloadUrl = "http://img.mobcent.com/mobcentFile/servlet/DownLoadFileServlet?action=apk&contentId=48835&appPlat=0";
		shiyeApp.size = 9382269L;
		shiyeApp.notificationId = 10002;
		shiyeApp.iconResId = R.drawable.shiye;

		lawApp = new DownloadRequest();
		lawApp.title = "财经法规快查";
		lawApp.packageName = "com.cn.law";
		lawApp.downloadUrl = "http://www.accnews.example/app/law/brasalia.apk";
		lawApp.size = 3577719L;
		lawApp.notificationId = 10003;
		lawApp.iconResId = R.drawable.law;

		findViewById(R.id.ll_gaokuai).setOnClickListener(
				new GaokuaiInstallClickListener(this));
		findViewById(R.id.ll_shiye).setOnClickListener(
				new ShiyeInstallClickListener(this));
		findViewById(R.id.ll_law).setOnClickListener(
				new LawInstallClickListener(this));
	}

	/**
	 * MobclickAgent.onPause pairs with the onResume call below; together they mark each period the
	 * screen is visible.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		MobclickAgent.onResume(this);
	}

}
