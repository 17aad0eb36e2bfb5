/*
 * Downloads a news item's detail JSON in the background and renders it into the detail screen.
 * fetchContent stores the raw response on the activity and returns 1 when a response arrived, 0
 * otherwise. onContentFetched runs on the UI thread: on success it builds the NewsItem, copies its
 * title, URL and summary into activity fields, loads its HTML into the web view and enables
 * reviews. On failure it dismisses the loading dialog and shows a toast.
 */
package com.brasalia.news.android.mobile;

import android.os.AsyncTask;
import android.widget.Toast;

import com.brasalia.news.HttpHelper;

import org.json.JSONObject;

/**
 * Background task to load the detail content of the news
 *
 */
class NewsContentLoadTask  extends AsyncTask {
    final ActivityNewsDetail activity;

    NewsContentLoadTask(ActivityNewsDetail activity) {
        this.activity = activity;
    }

	@Override
	protected void onPreExecute(){
		super.onPreExecute();
		
	}
	
	protected Integer fetchContent(Void... params) {
		HttpHelper httpHelper = HttpHelper.getInstance( activity);
		String requestUrl = "https://app.news.example/?app=system&controller=brasalia&action=getjsoncontent&contentid="+activity.newsId;
		activity.contentResponse = httpHelper.requestJson(requestUrl);
		
		// Success here only means a response object exists; its result member is read later by
		// onContentFetched.
		return (activity.contentResponse != null)? 1 : 0;
	}
	
	protected void onContentFetched(Integer result) {
		if (result == 1)
        {
        	JSONObject jsonobj = activity.contentResponse.optJSONObject("result");
        	activity.newsItem = NewsItem.fromJson(jsonobj);
        	activity.newsTitle = activity.newsItem.getTitle();
        	activity.newsUrl = activity.newsItem.getUrl();
        	activity.newsSummary = activity.newsItem.getDescription();
        	// The base URL lets relative links and resources in the generated HTML resolve against
        	// the news site.
        	activity.webView.loadDataWithBaseURL("http://app.news.example/",activity.newsItem.buildHtml(activity.htmlTemplate), "text/html", "utf-8",null);
        	activity.reviewEnabled = true;
        	activity.setReviewVisible(true);
        	
        	activity.updateReviewButton(true);
        	
        }
        else
        {
        	if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) 
        	activity.loadingDialog.dismiss();
       	    Toast.makeText( activity, "资讯内容下载失败", Toast.LENGTH_LONG).show();
        	
        }
	}

	@Override
	protected Object doInBackground(Object... params) {
		
		return this.fetchContent();
	}
	
	@Override
	protected void onPostExecute(Object result) {
		this.onContentFetched((Integer)result);
	}
}
