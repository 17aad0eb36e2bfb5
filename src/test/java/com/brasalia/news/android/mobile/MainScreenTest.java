/*
 * Robolectric tests that drive MainActivity through its views and the static NewsConfig state
 * (tabPages, tabViews, tabNames) shared between the screen and its tabs. Loads finish
 * asynchronously. Each test either clears a field or notes a size first, then polls with
 * AppHost.waitFor until the page changes. Rows whose getLink() is null are counted as news,
 * because ad rows carry a link. Activities started by the app are not run by Robolectric. The
 * tests take each Intent with AppHost.nextStarted and build the next activity from it by hand.
 */
package com.brasalia.news.android.mobile;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppHost.Runner.class)
public class MainScreenTest {

	static String title(MainActivity main) {
		return ((TextView) main.findViewById(R.id.tv_title)).getText().toString();
	}

	@Test
	public void menuCategoriesListTheirTabs() throws Exception {
		MainActivity main = AppHost.launchMain();
		// Expected news rows for tabs 0 to 5, ad rows excluded.
		int[] rows = { 20, 15, 6, 5, 5, 5 };
		for (int tab = 0; tab < rows.length; tab++) {
			main.findViewById(R.id.btn_menu).performClick();
			assertTrue(main.menuPopup.isShowing());
			// The open menu dims the window to alpha 0.6. Choosing a tab closes it and restores
			// alpha 1.
			assertEquals(0.6f, main.getWindow().getAttributes().alpha, 0.01f);
			NewsListPage page = NewsConfig.tabPages[tab];
			// Clearing the adapter first makes the wait below pass only once the clicked tab has
			// built a new one. A tab already loaded at launch would otherwise pass at once.
			page.adapter = null;
			NewsConfig.tabViews[tab].performClick();
			AppHost.waitFor(() -> page.adapter != null);
			assertEquals(NewsConfig.tabNames[tab], title(main));
			assertFalse(main.menuPopup.isShowing());
			assertEquals(1f, main.getWindow().getAttributes().alpha, 0.01f);
			int news = 0;
			for (Object row : page.newsList) {
				if (((NewsItem) row).getLink() == null) news++;
			}
			assertEquals(rows[tab], news);
		}
		// Tab 2's first item is checked by content as well as by count.
		assertTrue(((NewsItem) NewsConfig.tabPages[2].newsList.get(0)).getDescription().contains("税务"));
	}

	@Test
	public void scrollingToTheEndAppendsPagesUntilNoMore() throws Exception {
		MainActivity main = AppHost.launchMain();
		NewsListPage page = NewsConfig.tabPages[0];
		ListView list = main.findViewById(R.id.listview_newslist);
		// The page sets its scroll listener on the ListView, and the test reads it back from
		// AbsListView's private mOnScrollListener field so it can call it directly.
		Field field = AbsListView.class.getDeclaredField("mOnScrollListener");
		field.setAccessible(true);
		AbsListView.OnScrollListener listener = (AbsListView.OnScrollListener) field.get(list);
		int rows = page.newsList.size();
		// First visible row 0 with a visible count equal to the total means the last row is on
		// screen. Going idle afterwards starts the next page.
		listener.onScroll(list, 0, list.getCount(), list.getCount());
		listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		AppHost.waitFor(() -> page.newsList.size() > rows);
		// The first page gives 21 rows (20 news plus an ad), so the second page adds 16 to reach
		// 37.
		assertEquals(37, page.newsList.size());
		// The same gesture again fetches an empty page. That sets reachedEnd, shows the toast and
		// removes the loading footer, while the list keeps its 37 rows.
		listener.onScroll(list, 0, list.getCount(), list.getCount());
		listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		AppHost.waitFor(() -> page.reachedEnd);
		assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
		assertEquals(0, list.getFooterViewsCount());
		assertEquals(37, page.newsList.size());
	}

	@Test
	public void pullToRefreshReloadsFirstPage() throws Exception {
		MainActivity main = AppHost.launchMain();
		NewsListPage page = NewsConfig.tabPages[0];
		// Setting page 2 and dropping the first row makes the refresh visible. onRefresh resets
		// page to 1 at once, and the reload brings back 21 rows with the removed item first.
		page.page = 2;
		page.newsList.remove(0);
		page.onRefresh();
		assertEquals(1, page.page);
		AppHost.waitFor(() -> page.newsList.size() == 21);
		assertEquals("税收征管新规解读", ((NewsItem) page.newsList.get(0)).getTitle());
		assertEquals(0, ((ListView) main.findViewById(R.id.listview_newslist)).getHeaderViewsCount());
	}

	@Test
	public void searchFiltersCurrentTabAndBackReturns() throws Exception {
		MainActivity main = AppHost.launchMain();
		View box = main.findViewById(R.id.layout_search);
		main.findViewById(R.id.btn_search).performClick();
		assertEquals(View.VISIBLE, box.getVisibility());
		// With empty keywords, submit neither hides the search box nor changes the title.
		main.findViewById(R.id.btn_submit_search).performClick();
		assertEquals(View.VISIBLE, box.getVisibility());
		assertEquals("最新资讯", title(main));

		((EditText) main.findViewById(R.id.edittext_keywords)).setText("税");
		main.findViewById(R.id.btn_submit_search).performClick();
		NewsListPage page = NewsConfig.tabPages[0];
		// Results are fewer than 10 rows. The title gains the "搜索" suffix and the back button
		// appears.
		AppHost.waitFor(() -> page.newsList.size() < 10);
		assertEquals("最新资讯搜索", title(main));
		assertEquals(View.GONE, box.getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.btn_back).getVisibility());
		int news = 0;
		for (Object row : page.newsList) {
			NewsItem item = (NewsItem) row;
			// Ad rows are skipped. Each of the 7 news rows must match "税" in its title or
			// description.
			if (item.getLink() != null) continue;
			news++;
			assertTrue((item.getTitle() + item.getDescription()).contains("税"));
		}
		assertEquals(7, news);

		// Back reloads the full tab (more than 20 rows) and hides the back button again.
		main.findViewById(R.id.btn_back).performClick();
		AppHost.waitFor(() -> page.newsList.size() > 20);
		assertEquals("最新资讯", title(main));
		assertEquals(View.GONE, main.findViewById(R.id.btn_back).getVisibility());

		((EditText) main.findViewById(R.id.edittext_keywords)).setText("IFRS 18");
		main.findViewById(R.id.btn_submit_search).performClick();
		AppHost.waitFor(() -> page.newsList.size() < 10);
		assertEquals("国际财务报告准则最新动态", ((NewsItem) page.newsList.get(0)).getTitle());
	}

	@Test
	public void adRowOpensAdScreenAndBrowser() throws Exception {
		MainActivity main = AppHost.launchMain();
		NewsListPage page = NewsConfig.tabPages[0];
		// The ad's row index comes from the page's adRotator, not from a fixed position.
		int row = page.adRotator.getPosition();
		NewsItem ad = (NewsItem) page.newsList.get(row);
		assertEquals("会计实务课程", ad.getTitle());
		ListView list = main.findViewById(R.id.listview_newslist);
		View view = page.adapter.getView(row, null, list);
		// Where news rows show the comment count, the ad row shows "推广".
		assertEquals("推广", ((TextView) view.findViewById(R.id.textview_news_reviews)).getText().toString());
		NewsViewHolder holder = (NewsViewHolder) view.getTag();
		// The ad thumbnail loads asynchronously, so the test waits for its drawable.
		assertNotNull(AppHost.waitFor(() -> holder.thumbView.getDrawable()));

		list.performItemClick(view, row, row);
		Intent intent = AppHost.nextStarted(main);
		assertEquals(ActivityAd.class.getName(), intent.getComponent().getClassName());
		ActivityAd adScreen = Robolectric.buildActivity(ActivityAd.class, intent).setup().get();
		String url = "http://app.site.example/ads/course.html";
		assertEquals(url, shadowOf(adScreen.webView).getLastLoadedUrl());

		adScreen.findViewById(R.id.btn_openWithBrowser).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// The preference is already true before the dialog is confirmed, so pressing the button
		// stores the choice.
		assertTrue(adScreen.getSharedPreferences("setting", 0).getBoolean("openwithbrowser", false));
		// Confirming starts an ACTION_VIEW intent for the ad URL.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Intent browser = AppHost.nextStarted(adScreen);
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(url, browser.getDataString());

		// With the preference set, a second press opens the browser directly. The latest dialog is
		// still the first one, so no new dialog was shown.
		adScreen.findViewById(R.id.btn_openWithBrowser).performClick();
		assertSame(dialog, ShadowAlertDialog.getLatestDialog());
		assertEquals(url, AppHost.nextStarted(adScreen).getDataString());
		adScreen.findViewById(R.id.btn_goback).performClick();
		assertTrue(adScreen.isFinishing());
	}

	@Test
	public void pushOpenedShowsThatItem() throws Exception {
		// Only the server is started here. The push broadcast itself has to start the app.
		AppHost.startServer();
		Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
		// contentid is sent as the JSON string "5" and arrives on the splash Intent as the int 5.
		push.putExtra(JPushInterface.EXTRA_EXTRA, "{\"contentid\":\"5\"}");
		RuntimeEnvironment.getApplication().sendBroadcast(push);
		Intent splashIntent = AppHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertEquals(5, splashIntent.getIntExtra("contentid", 0));
		ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class, splashIntent).setup().get();
		// The splash starts MainActivity, which passes the push id on to ActivityNewsDetail.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, AppHost.nextStarted(splash)).setup().get();
		Intent detailIntent = AppHost.nextStarted(main);
		ActivityNewsDetail detail = Robolectric.buildActivity(ActivityNewsDetail.class, detailIntent).setup().get();
		assertEquals(5, detail.newsId);
		// The detail title is set only after the article loads.
		assertEquals("审计报告新格式要点", AppHost.waitFor(() -> detail.newsTitle));
	}

	@Test
	public void backTwiceWithinTwoSecondsLeaves() throws Exception {
		MainActivity main = AppHost.launchMain();
		// The two presses run back to back, well within the two-second window. The first only
		// shows the toast, and the second finishes the activity.
		main.onBackPressed();
		assertEquals("再按一次退出会计资讯", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	@Test
	public void menuPreviewShowsLeftMenu() {
		// ActivityTest inflates the left menu on its own, so its fixed labels can be checked
		// without the server.
		ActivityTest preview = Robolectric.buildActivity(ActivityTest.class).setup().get();
		assertEquals("最新资讯", ((TextView) preview.findViewById(R.id.cate_0)).getText().toString());
		assertEquals("我的收藏", ((TextView) preview.findViewById(R.id.myfav)).getText().toString());
	}
}
