/*
 * Routes taps in a news list either to the current rotating ad or to the tapped article's detail
 * screen, passing the ad's link URL or the article id as an intent extra.
 */
package com.brasalia.news.android.mobile;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
	final NewsListPage page;
	ItemClickListener(NewsListPage listPage) {
		page = listPage;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The ad row is recognised only by matching the rotator's position. Every other position
		// is used unchanged as an index into newsList.
		if (page.adRotator != null && position == page.adRotator.getPosition()) {
			Intent intent = new Intent(page.activity, ActivityAd.class);
			intent.putExtra("url", page.adRotator.getCurrent().linkUrl);
			Log.d("url=", page.adRotator.getCurrent().linkUrl+"");
			page.activity.startActivity(intent);
		} else {
			Intent intent = new Intent(page.activity, ActivityNewsDetail.class);
			intent.putExtra("id", ((NewsItem)page.newsList.get(position)).getId());
			page.activity.startActivity(intent);			
		}
	}
}
