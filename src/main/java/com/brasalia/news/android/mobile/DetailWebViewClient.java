/*
 * Reacts to WebView page loads on the news detail screen, counting finished loads in the
 * activity's loadCount to tell the article page apart from followed links and to restore the
 * article HTML.
 */
package com.brasalia.news.android.mobile;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class DetailWebViewClient extends WebViewClient {
	final ActivityNewsDetail activity;

	DetailWebViewClient(ActivityNewsDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {

		super.onPageFinished(view, url);
		if (null != activity.loadingDialog && activity.loadingDialog.isShowing())
			activity.loadingDialog.dismiss();
		// The first finish is the article itself; any later one means a link was followed, so back
		// navigation is armed and the review and mail controls hide.
		activity.loadCount++;
		Log.d("WebView", "Finished,Loadcount=" + activity.loadCount);
		Log.d("WebView", "Loaded Url=" + url);
		if (activity.loadCount > 1) {
			activity.canGoBackInWebView = true;
			activity.setReviewVisible(false);
			activity.setSendMailVisible(false);
			return;
		}
		// This branch needs loadCount at 1 while canGoBackInWebView is still true, so it only runs
		// if loadCount was lowered outside this method; resetting to 0 and clearing the flag lets
		// the re-rendered article's own finish count as load 1 without entering here again.
		if (activity.loadCount == 1 && activity.reviewEnabled
				&& activity.canGoBackInWebView) {
			activity.canGoBackInWebView = false;
			activity.loadCount = 0;
			activity.webView.loadDataWithBaseURL(
					"http://app.news-portal.example/",
					activity.newsItem.buildHtml(activity.htmlTemplate),
					"text/html", "utf-8", null);
			activity.setReviewVisible(true);
		}
	}

}
