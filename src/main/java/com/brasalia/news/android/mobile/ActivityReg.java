/*
 * Registration screen. onCreate sets the title, keeps the four input fields and the button in
 * fields, and hands this activity to RegisterSubmitListener and RegisterCancelListener.
 */
package com.brasalia.news.android.mobile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

/**
 * @类描述：用于用户注册显示类
 */
public class ActivityReg extends Activity {
	
	/**
	 * Not created here; it is package-visible so other classes in this package that hold the
	 * activity can set it. onDestroy dismisses it if it is still showing, so its window does not
	 * outlive the activity.
	 */
	ProgressDialog progressDialog;
	EditText usernameEdit;
	EditText passwordEdit;
	EditText confirmPasswordEdit;
	EditText emailEdit;
	private Button registerButton;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.activity_reg);
		
		this.findViewById(R.id.btn_goback).setOnClickListener(new RegisterCancelListener(this));
		
		TextView titleTextView = (TextView)this.findViewById(R.id.title_text);
		titleTextView.setText("用户注册");
		
		this.usernameEdit = (EditText)this.findViewById(R.id.reg_username);
		this.passwordEdit = (EditText)this.findViewById(R.id.reg_userpassword);
		this.confirmPasswordEdit = (EditText)this.findViewById(R.id.reg_userpassword2);
		this.emailEdit = (EditText)this.findViewById(R.id.reg_useremail);
		this.registerButton = (Button)this.findViewById(R.id.btn_reg);

		this.registerButton.setOnClickListener(new RegisterSubmitListener(this));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(this.progressDialog!=null && this.progressDialog.isShowing()){
			this.progressDialog.dismiss();
		}
	}

}
