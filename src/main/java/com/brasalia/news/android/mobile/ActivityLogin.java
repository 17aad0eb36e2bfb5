/*
 * Login form filled in from the "setting" preferences. When "savepwd" is true, the saved username
 * and password are put into the inputs. The checkbox always starts in the saved "savepwd" state.
 * Listener classes built with this activity handle the close, register and login buttons. The
 * package-private fields hold the inputs, preferences, checkbox, userId and userName for those
 * listeners.
 */
package com.brasalia.news.android.mobile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;

public class ActivityLogin extends Activity {
	EditText passwordInput;
	EditText usernameInput;
	SharedPreferences preferences;

	String savedUsername;
	String savedPassword;
	/**
	 * Private, so other classes can reach this choice only through savePasswordBox's checked
	 * state.
	 */
	private boolean savePassword;
	ProgressDialog progressDialog;

	CheckBox savePasswordBox;
	String userId;
	String userName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		preferences = this.getSharedPreferences("setting", Activity.MODE_PRIVATE);

		// Both values default to empty strings when nothing has been saved.
		String username = preferences.getString("savedusername", "");
		String password = preferences.getString("savedpassword", "");
		savePassword = preferences.getBoolean("savepwd", false);

		savePasswordBox = (CheckBox) findViewById(R.id.cb_save_password);
		savePasswordBox.setChecked(savePassword);

		findViewById(R.id.btn_goback).setOnClickListener(
				new LoginCloseListener(this));
		findViewById(R.id.btn_reg).setOnClickListener(
				new LoginRegisterListener(this));

		usernameInput = (EditText) findViewById(R.id.login_username);
		passwordInput = (EditText) findViewById(R.id.login_userpassword);

		// With savepwd false, the stored values are read but the inputs stay empty.
		if (savePassword) {
			usernameInput.setText(username);
			passwordInput.setText(password);
		}

		findViewById(R.id.btn_login).setOnClickListener(
				new LoginSubmitListener(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
