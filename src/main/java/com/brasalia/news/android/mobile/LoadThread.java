/*
 * Fetches one page of the news list off the UI thread. It builds the request from the page's
 * category, page number and keyword, stores the JSON response on the page, then notifies the
 * page's handler.
 */
package com.brasalia.news.android.mobile;

import com.brasalia.news.HttpHelper;

import java.net.URLEncoder;

class LoadThread extends Thread {
	final NewsListPage page;
	LoadThread(NewsListPage listPage) {
		page = listPage;
	}

	@Override
	public void run() {
		HttpHelper httpHelper = HttpHelper.getInstance(page.activity);
		String url = "http://app.site.example/?app=system&controller=brasalia&action=getJsonList&catid="+NewsConfig.tabCategoryIds[page.categoryIndex]+"&page="+page.page+"&kw="+URLEncoder.encode(page.keyword);
		page.response = httpHelper.requestJson(url);
		// loading is cleared before the message is sent, so the handler may start another load as
		// soon as it runs.
		page.loading = false;
		if (page.response!=null) {
			page.handler.sendEmptyMessage(R.integer.news_loaded_msg_id);
		} else {
			// A null response sends message 36865 instead of the loaded message.
			page.handler.sendEmptyMessage(36865);
		}
	}
}
