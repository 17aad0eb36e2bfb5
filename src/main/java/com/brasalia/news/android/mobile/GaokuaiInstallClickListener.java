/*
 * Handles the install button for one fixed companion package. If the package is already installed,
 * it only shows a toast. Otherwise it asks for confirmation in a dialog whose confirm and cancel
 * buttons go to listeners that receive this object.
 */
package com.brasalia.news.android.mobile;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

class GaokuaiInstallClickListener implements View.OnClickListener {
	final ActivityApps activity;
	
	GaokuaiInstallClickListener(ActivityApps activity) {
		this.activity = activity;
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onClick(View view) {
		
		// The package name is fixed here, while the law and shiye install buttons read theirs from
		// an app record on the activity.
		if(this.activity.isPackageInstalled("net.brasalia.sa.android.mobile")) {
		    Toast.makeText(this.activity.getApplication(), "软件已安装", Toast.LENGTH_LONG).show();

		}else{
			//download the app
			
			AlertDialog ad;
			
			// The themed Builder constructor exists only from Honeycomb on, so older devices get
			// the default dialog theme; this branch is why NewApi is suppressed.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
				ad = new AlertDialog.Builder(this.activity).create();
			}else{
				ad = new AlertDialog.Builder(this.activity, R.style.AlertDialogCustom).create();
			}
			ad.setTitle("确认");
			ad.setMessage("软件尚未安装，要下载安装吗？");
			ad.setButton(DialogInterface.BUTTON_POSITIVE, "确认", new GaokuaiInstallConfirmListener(this));
			ad.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new GaokuaiInstallCancelListener(this));
			// Touches outside the dialog do not dismiss it, so it closes through one of its
			// buttons or the back key.
			ad.setCanceledOnTouchOutside(false);
			ad.show();
		}
	}
}
