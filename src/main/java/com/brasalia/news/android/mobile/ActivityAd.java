/*
 * Shows a web page named by the launching intent's "url" extra in a WebView with JavaScript
 * enabled. Only http and https addresses are loaded. The "openwithbrowser" flag from the "setting"
 * preferences is kept in openInBrowser. Listener classes built with this activity handle the back
 * and open-in-browser buttons. The activity is also the listener of gestureDetector, and onFling
 * closes the page on a long rightward swipe.
 */
package com.brasalia.news.android.mobile;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.webkit.WebView;

public class ActivityAd extends Activity implements
GestureDetector.OnGestureListener {

	GestureDetector gestureDetector;
	WebView webView;
	SharedPreferences preferences;
	boolean openInBrowser;
	DisplayMetrics metrics;

	/**
	 * Hands the URL to whichever app handles a VIEW intent, usually a browser.
	 */
	final void openExternalUrl(String url) {
		Uri uri = Uri.parse(url);
		Intent launchBrowser = new Intent("android.intent.action.VIEW", uri);
		startActivity(launchBrowser);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ad);

		webView = (WebView) findViewById(R.id.webview_ad);
		webView.setWebViewClient(new AdWebViewClient(this));
		webView.getSettings().setJavaScriptEnabled(true);

		openInBrowser = false;
		preferences = this.getSharedPreferences("setting", Activity.MODE_PRIVATE);
		// Defaults to false when the preference was never saved.
		openInBrowser = preferences.getBoolean("openwithbrowser", false);

		// The intent must carry extras, or getExtras() returns null; a missing "url" key only
		// leaves the WebView blank.
		String url = getIntent().getExtras().getString("url");
		if (url != null) {
			// Any other scheme is skipped, so the page stays empty.
			if (url.startsWith("http://") || url.startsWith("https://")) {
				webView.loadUrl(url);
			}
		}

		findViewById(R.id.btn_goback).setOnClickListener(
				new AdCloseListener(this));
		findViewById(R.id.btn_openWithBrowser).setOnClickListener(
				new OpenWithBrowserListener(this));

		// onFling reads metrics.xdpi, so the display metrics must be filled here before any
		// gesture arrives.
		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		gestureDetector = new GestureDetector(this, this);
		webView.setOnTouchListener(new AdTouchListener(this));
	}

	@Override
	public boolean onDown(MotionEvent e1) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// a horizontal swipe to the right closes the page
		if (e1 != null && e2 != null) {
			// 0.8 inch in horizontal pixels: at xdpi 320 a swipe must move right more than 256 px
			// and drift vertically less than 128 px.
			int swipe_min_distance = (int) (metrics.xdpi * 0.8);
			int swipe_max_off_path = swipe_min_distance / 2;
			if (e2.getX() - e1.getX() > swipe_min_distance
					&& Math.abs(e2.getY() - e1.getY()) < swipe_max_off_path) {
				this.finish();
				return true;
			}
		}
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

}
