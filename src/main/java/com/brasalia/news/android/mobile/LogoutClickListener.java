/*
 * Handles the settings screen's login/logout entry. With no stored user it opens the login screen
 * for a result. Otherwise it asks for confirmation in a dialog kept in the activity's alertDialog
 * field.
 */
package com.brasalia.news.android.mobile;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.view.View;

class LogoutClickListener implements View.OnClickListener {
    final ActivitySettings activity;

    LogoutClickListener(ActivitySettings activity) {
        this.activity = activity;
    }

	@Override
	@SuppressLint("NewApi")
	public void onClick(View v) {
		// An empty userId or userName counts as logged out; null values are not equal to "" and
		// therefore lead to the confirmation dialog.
		if("".equals(this.activity.userId) || "".equals(this.activity.userName)){
			Intent intent = new Intent(this.activity, ActivityLogin.class);
	        // The activity's result handler must compare against this same request code to
	        // recognise the login result.
	        this.activity.startActivityForResult(intent, R.integer.user_login_request_code);
		}else{
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB){
			this.activity.alertDialog = new AlertDialog.Builder(this.activity).create();
		}else{
			this.activity.alertDialog = new AlertDialog.Builder(this.activity, R.style.AlertDialogCustom).create();
		}

		this.activity.alertDialog.setTitle("退出登录");
		this.activity.alertDialog.setMessage("确定要退出登录吗？");
		this.activity.alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "确认",new LogoutConfirmListener(this));

		this.activity.alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消",new LogoutCancelListener(this));
		this.activity.alertDialog.show();
		}
    }
}
