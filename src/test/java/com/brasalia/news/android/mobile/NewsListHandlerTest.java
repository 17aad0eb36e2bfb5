/*
 * Tests NewsListPage's Handler directly. Each test sets page.response to a hand-built JSON answer
 * and calls handleMessage synchronously, with no network or looper involved. This covers where the
 * ad row is placed, how an empty page ends the list and how a failed load is reported.
 */
package com.brasalia.news.android.mobile;

import static org.junit.Assert.*;

import android.os.Message;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewsListHandlerTest {
	NewsListPage page;

	@Before
	public void setUp() {
		// The page runs on ActivityTest, tab 0. loading is set before createView so that building
		// the view starts no fetch.
		page = new NewsListPage(Robolectric.buildActivity(ActivityTest.class).setup().get(), 0);
		page.loading = true; // no load from the server: the test hands the page its answer
		page.createView(false, "");
		// page 1 makes each load replace the list instead of appending to it.
		page.page = 1;
	}

	/**
	 * Builds news items 1..items with empty descriptions and one ad with id 42, then delivers the
	 * loaded message.
	 */
	void load(int items) throws Exception {
		JSONArray result = new JSONArray();
		for (int i = 1; i <= items; i++) {
			result.put(new JSONObject().put("contentid", i).put("title", "新闻" + i).put("description", "").put("published", 1000));
		}
		JSONArray ads = new JSONArray().put(new JSONObject().put("contentid", 42).put("title", "广告")
				.put("thumb", "http://app.site.example/ads/ad1.png").put("description", "广告文字").put("url", "http://app.site.example/ads/course.html"));
		page.response = new JSONObject().put("result", result).put("ads", ads);
		page.handler.handleMessage(Message.obtain(page.handler, R.integer.news_loaded_msg_id));
	}

	@Test
	public void adRowGoesAtRotatorRowOnlyWhenListIsLonger() throws Exception {
		// Three rows are fewer than the rotator's row, so no ad is added.
		load(3);
		assertEquals(3, page.newsList.size());
		load(8);
		int row = page.adRotator.getPosition();
		assertTrue(row >= 3 && row <= 5);
		// With page still 1, the second load replaces the list: 8 news rows plus the ad make 9.
		assertEquals(9, page.newsList.size());
		NewsItem ad = (NewsItem) page.newsList.get(row);
		// The ad's id 42 becomes 10000042, which keeps ad ids apart from article ids.
		assertEquals(10000042, ad.getId());
		assertEquals("广告", ad.getTitle());
		assertEquals("http://app.site.example/ads/course.html", ad.getLink().linkUrl);
		// An empty description is filled from the title.
		assertEquals("新闻1", ((NewsItem) page.newsList.get(0)).getDescription());
		assertEquals(0, page.listView.getFooterViewsCount());
	}

	@Test
	public void emptyPageEndsTheList() throws Exception {
		// A page with no items sets reachedEnd, drops the footer and shows the no-more-data toast.
		load(0);
		assertTrue(page.reachedEnd);
		assertEquals(0, page.listView.getFooterViewsCount());
		assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void failedLoadToastsAndStopsRefreshing() {
		page.refreshLayout.setRefreshing(true);
		// Message 36865 is handled as a failed load: refreshing stops and the invalid-data toast
		// appears.
		page.handler.handleMessage(Message.obtain(page.handler, 36865));
		assertFalse(page.refreshLayout.isRefreshing());
		assertEquals(page.activity.getString(R.string.http_result_invalid_data), ShadowToast.getTextOfLatestToast());
	}
}
