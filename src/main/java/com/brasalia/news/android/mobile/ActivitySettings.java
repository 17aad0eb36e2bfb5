/*
 * Settings screen backed by the "setting" preferences, the same file ActivityNewsDetail reads
 * fontsize, userid and username from. onCreate loads those values and creates one editor, which
 * setFontSize reuses to commit changes. onResume re-reads the stored values so changes made on
 * other screens show up when returning. Listener classes receive this activity for the back,
 * logon, about, push and font-size controls.
 */
package com.brasalia.news.android.mobile;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.lang.reflect.Field;

/**
 * @类描述：设置主界面类
 */
public class ActivitySettings extends Activity {
	AlertDialog alertDialog;
	private ProgressDialog progressDialog;
	private boolean pushEnabled;
	private SharedPreferences prefs;
	String userId;
	String userName;
	String fontSize;

	private ToggleButton pushToggle;
	private TextView fontSizeView;

	private TextView logonNameView;
	private ImageView logonIndicatorView;

	/**
	 * 通过反射设置对话框的mShowing状态
	 */
	public static void setDialogShowing(DialogInterface dialog, boolean show) {
		try {
			Field m;
			m = dialog.getClass().getSuperclass().getDeclaredField("mShowing");

			m.setAccessible(true);
			m.set(dialog, show);
		} catch (Exception e) {
			// ignore
		}
	}

	/**
	 * One editor is created in onCreate and reused for every commit.
	 */
	SharedPreferences.Editor prefsEditor;

	/**
	 * 使用用户选择的大小写入设置，并显示出来
	 * 
	 * @param fontSize
	 */
	final void setFontSize(String fontSize) {
		// commit writes synchronously. The labels match what ActivityNewsDetail maps to font
		// sizes: 小, 中, 大 and 特大.
		this.fontSize = fontSize;
		this.prefsEditor.putString("fontsize", fontSize);
		this.prefsEditor.commit();
		this.fontSizeView.setText(fontSize);
	}

	/**
	 * 更新登录用户名称
	 * 
	 * @param userId
	 * @param userName
	 */
	void updateLogonName(String userId, String userName) {
		// The name is shown only when both id and name are non-empty; otherwise the text is still
		// set but the view is hidden.
		if (!"".equals(userId) && !"".equals(userName)) {
			this.logonNameView.setText(userName);
			this.logonNameView.setVisibility(View.VISIBLE);
		} else {
			this.logonNameView.setText(userName);
			this.logonNameView.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (resultCode == R.integer.user_login_request_code) {
			intent.getExtras();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.activity_settings);

		TextView titleTextView = (TextView) this.findViewById(R.id.title_text);
		titleTextView.setText(R.string.title_settings);

		this.fontSizeView = (TextView) this.findViewById(R.id.textview_fontsize);
		this.logonNameView = (TextView) this.findViewById(R.id.setting_logon_name);
		this.logonIndicatorView =  (ImageView) this.findViewById(R.id.setting_logon_indicator);

		this.prefs = this.getSharedPreferences("setting", Activity.MODE_PRIVATE);
		this.userName = this.prefs.getString("username", "");
		this.userId = this.prefs.getString("userid", "");
		this.fontSize = this.prefs.getString("fontsize", "中");
		this.fontSizeView.setText(this.fontSize);
		this.prefsEditor = this.prefs.edit();

		this.findViewById(R.id.btn_goback).setOnClickListener(new SettingsCloseListener(this));

		this.findViewById(R.id.layout_logon).setOnClickListener(new LogoutClickListener(this));

		this.findViewById(R.id.layout_aboutus).setOnClickListener(new AboutUsClickListener(this));

		this.pushToggle = (ToggleButton) this.findViewById(R.id.btn_push);
		this.pushToggle.setOnCheckedChangeListener(new PushCheckedListener(this));

		this.findViewById(R.id.layout_fontsize).setOnClickListener(new FontSizeClickListener(this));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 将mShowing设为true，使dismiss能够真正关闭对话框
		if (this.alertDialog != null && this.alertDialog.isShowing()) {
			ActivitySettings.setDialogShowing(this.alertDialog, true);
			this.alertDialog.dismiss();
		}

		if (this.progressDialog != null && this.progressDialog.isShowing()) {
			this.progressDialog.dismiss();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-read on every resume, not only in onCreate.
		this.userName = this.prefs.getString("username", "");
		this.userId = this.prefs.getString("userid", "");
		// Push defaults to enabled when no value is stored. setChecked triggers
		// PushCheckedListener whenever the state actually changes.
		this.pushEnabled = this.prefs.getBoolean("push", true);
		this.fontSize = this.prefs.getString("fontsize", "中");

		this.pushToggle.setChecked(this.pushEnabled);
		updateLogonName(this.userId, this.userName);
	}

}
