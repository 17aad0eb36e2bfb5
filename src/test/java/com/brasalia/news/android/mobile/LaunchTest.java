/*
 * Robolectric tests of app start-up. The splash stores the article template under the
 * "newstemplate" preferences, keyed "content" with a "lastupdate" time. MainActivity then opens on
 * tab 0 of the shared NewsConfig.tabPages. The three tests cover a first fetch, a skipped fetch
 * while a fresh copy is cached, and an error answer that must leave nothing stored.
 */
package com.brasalia.news.android.mobile;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppHost.Runner.class)
public class LaunchTest {
	@Test
	public void splashCachesTemplateAndMainListsTabZero() throws Exception {
		MainActivity main = AppHost.launchMain();
		// The stored template must still hold the ${content} placeholder, which NewsItem.buildHtml
		// fills with the article body.
		assertTrue(main.getSharedPreferences("newstemplate", Context.MODE_PRIVATE).getString("content", "").contains("${content}"));
		assertEquals("最新资讯", ((TextView) main.findViewById(R.id.tv_title)).getText().toString());
		ListView list = main.findViewById(R.id.listview_newslist);
		// More than 20 rows means 20 news rows plus at least one ad row from the first page.
		assertTrue(list.getAdapter().getCount() > 20);
		NewsItem first = (NewsItem) NewsConfig.tabPages[0].newsList.get(0);
		assertEquals("税收征管新规解读", first.getTitle());
		// A null convertView makes the adapter inflate a new row, so these checks see freshly
		// bound views.
		View row = NewsConfig.tabPages[0].adapter.getView(0, null, list);
		assertEquals("税收征管新规解读", ((TextView) row.findViewById(R.id.textview_news_title)).getText().toString());
		// The summary is split over two text views, one per line: getSummary on the first and
		// getSummaryRest on the second.
		assertEquals(first.getSummary(), ((TextView) row.findViewById(R.id.textview_news_summary1)).getText().toString());
		assertEquals(first.getSummaryRest(), ((TextView) row.findViewById(R.id.textview_news_summary2)).getText().toString());
		assertEquals(first.getComments() + "评", ((TextView) row.findViewById(R.id.textview_news_reviews)).getText().toString());
		// The thumbnail must already hold a drawable when the row is built.
		assertNotNull(((ImageView) row.findViewById(R.id.iv_thumb)).getDrawable());
	}

	@Test
	public void templateIsNotFetchedAgainWithinSevenDays() throws Exception {
		// 24 × 3600 × 1000 = 86,400,000 ms, one day back, well inside the seven days named in the
		// test.
		long dayAgo = System.currentTimeMillis() - 24 * 3600 * 1000L;
		// commit() rather than apply() writes the preferences synchronously, so the seeded cache
		// is in place before launch.
		RuntimeEnvironment.getApplication().getSharedPreferences("newstemplate", Context.MODE_PRIVATE).edit()
				.putString("content", "cached").putLong("lastupdate", dayAgo).commit();
		MainActivity main = AppHost.launchMain();
		SharedPreferences prefs = main.getSharedPreferences("newstemplate", Context.MODE_PRIVATE);
		// A new fetch would replace "cached" and stamp a new time, so both values unchanged proves
		// no request was made.
		assertEquals("cached", prefs.getString("content", ""));
		assertEquals(dayAgo, prefs.getLong("lastupdate", 0));
	}

	@Test
	public void templateErrorPageIsNotCached() throws Exception {
		// Both paths are relative to the test's working directory.
		File template = new File("stubs/data/www/app/news/newstemplate.html");
		File moved = new File("stubs/data/www/app/news/newstemplate.html.off");
		assertTrue(template.renameTo(moved)); // the server answers 404 with a body
		try {
			MainActivity main = AppHost.launchMain();
			// The key must be absent, not just empty, so not even a blank template is stored.
			assertFalse(main.getSharedPreferences("newstemplate", Context.MODE_PRIVATE).contains("content"));
		} finally {
			// The rename back sits in finally so that later tests still find the template when an
			// assertion fails.
			moved.renameTo(template);
		}
	}
}
