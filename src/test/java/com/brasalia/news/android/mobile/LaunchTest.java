package com.brasalia.news.android.mobile;

import static org.junit.Assert.*;

import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
