/*
 * Splash screen. onCreate starts TemplateLoadTask and a one-shot Timer that runs SplashTimerTask
 * after 1000 ms. A positive "contentid" extra is stored in NewsApplication.pendingNewsId, while
 * zero or a missing extra leaves it untouched. goToMain opens MainActivity and finishes the splash
 * so that back does not return to it.
 */
package com.brasalia.news.android.mobile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Timer;

/**
 * @类描述：启动页
 */
public class ActivitySplash extends Activity {

	boolean splashFinished = false;
	boolean timerFinished = false;

	/**
	 * 进入程序主界面
	 */
	final void goToMain() {
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		finish();
	}


	TemplateLoadTask splashTask;
	Timer timer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_splash);
		this.splashTask = (TemplateLoadTask) new TemplateLoadTask(this).execute();

		Bundle bundle = getIntent().getExtras();

		if (bundle != null) {
			int newsId = bundle.getInt("contentid", 0);
			if (newsId > 0) {
				((NewsApplication) this.getApplication()).pendingNewsId = newsId;
			}
		}

		timer = new Timer();
		timer.schedule(new SplashTimerTask(this), 1000);
	}

}
