/*
 * Validates the registration form and, when every check passes, shows a progress dialog and starts
 * RegisterTask with username, password and e-mail in that order.
 */
package com.brasalia.news.android.mobile;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

class RegisterSubmitListener implements View.OnClickListener {
    final ActivityReg activity;

    RegisterSubmitListener(ActivityReg activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		// Each failed check shows a toast and returns, so only the first problem found is
		// reported.
		if(this.activity.usernameEdit.getText().toString().length()<3){
			Toast.makeText( this.activity.getApplication(), "用户名至少3个字符", Toast.LENGTH_SHORT).show();
			return;
		}
		if(this.activity.passwordEdit.getText().toString().length()<4){
			Toast.makeText( this.activity.getApplication(), "密码至少4个字符", Toast.LENGTH_SHORT).show();
			return;
		}
		if(!this.activity.passwordEdit.getText().toString().equals(this.activity.confirmPasswordEdit.getText().toString())){
			Toast.makeText( this.activity.getApplication(), "密码两次输入不一致", Toast.LENGTH_SHORT).show();
			return;
		}
		// Needs an @ at index 3 or later: "abc@x" passes, while "ab@x" (index 2) and text with no
		// @ (index -1) fail.
		if(this.activity.emailEdit.getText().toString().indexOf("@") <= 2){
			Toast.makeText( this.activity.getApplication(), "请输入有效的Email地址", Toast.LENGTH_SHORT).show();
			return;
		}
		
		// The progress dialog is created once and reused on later submits; RegisterTask dismisses
		// it when the request ends.
		if(this.activity.progressDialog == null){
		this.activity.progressDialog = new ProgressDialog(this.activity,R.style.dialog);
		this.activity.progressDialog.setIndeterminate(true);
		this.activity.progressDialog.setCancelable(true);
		this.activity.progressDialog.setMessage("正在注册，请稍候...");
		}
		this.activity.progressDialog.show();	
		RegisterTask registerTask = new RegisterTask(this.activity);
		registerTask.execute(new String[]{this.activity.usernameEdit.getText().toString(),this.activity.passwordEdit.getText().toString(),this.activity.emailEdit.getText().toString()})	;
	}
}
