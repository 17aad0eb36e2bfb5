package com.brasalia.news.android.mobile;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void splashCachesTemplateAndMainListsTabZero() throws Exception {
		MainActivity main = AppHost.launchMain();
		assertTrue(main.getSharedPreferences("newstemplate", Context.MODE_PRIVATE).getString("content", "").contains("${content}"));
		assertEquals("最新资讯", ((TextView) main.findViewById(R.id.tv_title)).getText().toString());
		ListView list = main.findViewById(R.id.listview_newslist);
		assertTrue(list.getAdapter().getCount() > 20);
		NewsItem first = (NewsItem) NewsConfig.tabPages[0].newsList.get(0);
		assertEquals("税收征管新规解读", first.getTitle());
	}

	@Test
	public void templateIsNotFetchedAgainWithinSevenDays() throws Exception {
		long dayAgo = System.currentTimeMillis() - 24 * 3600 * 1000L;
		RuntimeEnvironment.getApplication().getSharedPreferences("newstemplate", Context.MODE_PRIVATE).edit()
				.putString("content", "cached").putLong("lastupdate", dayAgo).commit();
		MainActivity main = AppHost.launchMain();
		SharedPreferences prefs = main.getSharedPreferences("newstemplate", Context.MODE_PRIVATE);
		assertEquals("cached", prefs.getString("content", ""));
		assertEquals(dayAgo, prefs.getLong("lastupdate", 0));
	}
}
