/*
 * Shows the about-us screen: it loads the layout, puts the about-us title into the shared title
 * bar and hands the back button to AboutusCloseListener.
 */
package com.brasalia.news.android.mobile;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * @类描述：关于我们
 */
public class ActivityAboutus extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aboutus);

		((TextView) findViewById(R.id.title_text)).setText(R.string.title_aboutus);

		findViewById(R.id.btn_goback).setOnClickListener(
				new AboutusCloseListener(this));
	}

}
