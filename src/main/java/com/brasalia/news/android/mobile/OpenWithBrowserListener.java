/*
 * Handles the open-in-browser button of the ad screen. Once openInBrowser is set, it opens the web
 * view's current URL externally. Otherwise it asks first, with a dialog whose buttons go to
 * OpenUrlClickListener and DialogCancelClickListener.
 */
package com.brasalia.news.android.mobile;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;

class OpenWithBrowserListener implements View.OnClickListener {
	final ActivityAd activity;
	OpenWithBrowserListener(ActivityAd activity) {
		this.activity = activity;
	}
	
	@Override
	@SuppressLint("NewApi")
	public void onClick(View view) {
		if (activity.openInBrowser)
			activity.openExternalUrl(activity.webView.getUrl());
		else {
			AlertDialog dialog;
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
				dialog = new AlertDialog.Builder(activity).create();			
			} else {
				dialog = new AlertDialog.Builder(activity, R.style.AlertDialogCustom).create();
			}
			dialog.setTitle("提示");
			dialog.setMessage("使用浏览器打开本网页吗？以后将不再提示");
			dialog.setButton(AlertDialog.BUTTON_POSITIVE, "确认", new OpenUrlClickListener(this));
			dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "我点错了",  new DialogCancelClickListener(this));
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
			// The openwithbrowser preference and the field are set as soon as the dialog is shown,
			// whichever button is then pressed, so the prompt appears at most once.
			SharedPreferences.Editor editor = activity.preferences.edit();
			editor.putBoolean("openwithbrowser", true);
			editor.commit();
			activity.openInBrowser = true;
		}
	}
}
