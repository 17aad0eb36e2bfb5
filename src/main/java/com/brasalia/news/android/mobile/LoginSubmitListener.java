/*
 * Validates the login form and starts a LoginTask with the typed username and password, showing a
 * progress dialog while it runs.
 */
package com.brasalia.news.android.mobile;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

class LoginSubmitListener implements View.OnClickListener {
	final ActivityLogin activity;
	LoginSubmitListener(ActivityLogin activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		String username = activity.usernameInput.getText().toString();
		String password = activity.passwordInput.getText().toString();
		// An empty username is reported first; the password is checked only when a username is
		// present, so at most one prompt shows per tap.
		if ("".equals(username)) {
			Toast.makeText(activity.getApplicationContext(), "请输入用户名", Toast.LENGTH_SHORT).show();
		} else if ("".equals(password)) {
			Toast.makeText(activity.getApplicationContext(), "请输入密码", Toast.LENGTH_SHORT).show();
		} else {
			// The dialog is built once and kept on the activity, so repeated taps reuse it;
			// LoginTask dismisses it when the request ends.
			if(null == activity.progressDialog){
				activity.progressDialog = new ProgressDialog(activity,R.style.dialog);
				activity.progressDialog.setIndeterminate(true);
				activity.progressDialog.setCancelable(true);
				activity.progressDialog.setMessage("正在登录，请稍候...");
			}
			activity.progressDialog.show();
			new LoginTask(activity).execute(username,password);
		}
	}

}
