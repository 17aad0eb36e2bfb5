/*
 * Feedback screen whose back and submit buttons are handled by listener classes built with this
 * activity. The activity holds feedbackUrl, feedbackContent and progressDialog for them. onDestroy
 * dismisses a dialog that is still showing, and onResume and onPause report the screen to
 * MobclickAgent.
 */
package com.brasalia.news.android.mobile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

public class ActivityFeedback extends Activity {

	ProgressDialog progressDialog;
	/**
	 * Fixed endpoint; nothing in this class changes it.
	 */
	String feedbackUrl = "http://app.accnews.example/news/sendemail.aspx";

	String feedbackContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);

		((TextView) findViewById(R.id.title_text))
				.setText(R.string.title_feedback);

		findViewById(R.id.btn_goback).setOnClickListener(
				new FeedbackBackClickListener(this));

		findViewById(R.id.btn_feedback).setOnClickListener(
				new FeedbackSubmitClickListener(this));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Dismissing before the window goes away stops Android from reporting a leaked window for
		// the dialog.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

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
