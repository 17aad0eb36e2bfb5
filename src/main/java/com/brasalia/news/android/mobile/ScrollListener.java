/*
 * Requests the next page when the list is scrolled to its end. onScroll sets atBottom once the
 * last item is visible, for example first 12 plus 8 visible out of 20 total. The next scroll-state
 * change then asks the page to load lastPage + 1.
 */
package com.brasalia.news.android.mobile;

import android.widget.AbsListView;

class ScrollListener implements AbsListView.OnScrollListener {
	final NewsListPage page;
	ScrollListener(NewsListPage listPage) {
		page = listPage;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0) {
			page.atBottom = true;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (page.atBottom) {
			page.page = page.lastPage + 1;
			page.loadPage();
		}
	}		
}
