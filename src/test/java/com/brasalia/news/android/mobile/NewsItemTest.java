/*
 * Unit tests of NewsItem: reading and writing JSON, building the article page from a template with
 * ${…} placeholders, the two-line summary, and storing favourites through FavoriteNewsDao.
 */
package com.brasalia.news.android.mobile;

import static org.junit.Assert.*;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewsItemTest {

	/**
	 * The ad URL is a parameter, so each test picks whether the ad link is rewritten, kept or
	 * dropped. The content holds a classed paragraph and a site article link for buildHtml to
	 * rewrite.
	 */
	static JSONObject article(String adUrl) throws Exception {
		return new JSONObject().put("contentid", 7).put("topicid", 70).put("title", "标题&ldquo;一&rdquo;")
				.put("url", "http://app.news.example/7").put("description", "摘要").put("sourcename", "来源")
				.put("editorname", "编辑").put("author", "作者").put("comments", "2").put("published", 1765000000)
				.put("content", "<p class='a'>图<img src='x.png'></p><a href=\"http://site.example/2026/1201/12.shtml\">链接</a>")
				.put("ad", new JSONObject().put("title", "推广文字").put("url", adUrl))
				.put("comment", new JSONArray().put(new JSONObject().put("commentid", 3).put("username", "u")
						.put("created", 1765000100).put("content", "评论")));
	}

	@Test
	public void buildHtmlRewritesArticleLinksImagesAndAd() throws Exception {
		NewsItem item = NewsItem.fromJson(article("http://site.example/2026/1201/5.shtml"));
		String html = item.buildHtml("<h1>${title}</h1>${pubdate}|${source}|${author}|${editor}|${content}|${ad}");
		// published is in seconds: 1765000000 s falls on 2025-12-06. The title keeps its HTML
		// entities in the page, while getCleanTitle decodes them to “ and ”.
		assertTrue(html.startsWith("<h1>标题&ldquo;一&rdquo;</h1>2025-12-06|来源|作者|编辑|"));
		// A site link ending in /12.shtml becomes a call to app.showNews(12). The ad URL ending in
		// /5.shtml is handled the same way, giving showNews(5).
		assertTrue(html.contains("<a href=\"javascript:app.showNews(12);\">链接</a>"));
		// The paragraph's class attribute gives way to an inline text-indent:0.
		assertTrue(html.contains("<p style='text-indent:0'>图<img"));
		assertTrue(html.contains("推广：<a href='javascript:app.showNews(5);'>推广文字</a>"));
		assertEquals("标题“一”", item.getCleanTitle());
	}

	@Test
	public void buildHtmlKeepsDollarSignsAndBackslashes() throws Exception {
		// "$1" and a backslash have special meaning in a regex replacement string, so these values
		// check that placeholders are filled literally.
		NewsItem item = NewsItem.fromJson(article("http://ad.example/").put("title", "美元$1").put("content", "汇率\\上升"));
		assertEquals("<h1>美元$1</h1>汇率\\上升", item.buildHtml("<h1>${title}</h1>${content}"));
	}

	@Test
	public void buildHtmlWithoutTemplateUsesBuiltInPageAndSkipsBadAd() throws Exception {
		// An empty template selects the built-in page. An ad URL that is not http is left out.
		String html = NewsItem.fromJson(article("ftp://elsewhere")).buildHtml("");
		assertTrue(html.startsWith("<!DOCTYPE html><html><head><title>标题&ldquo;一&rdquo;--示例资讯</title>"));
		assertTrue(html.contains("font:11pt/1.4"));
		assertTrue(html.contains("时间：2025-12-06"));
		assertFalse(html.contains("推广："));
	}

	@Test
	public void toJsonGivesBackWhatFromJsonRead() throws Exception {
		JSONObject json = NewsItem.fromJson(article("http://ad.example/")).toJson();
		assertEquals(70, json.getInt("topicid"));
		// comments stays the string "2" and published stays a long after the round trip.
		assertEquals("2", json.getString("comments"));
		assertEquals(1765000000, json.getLong("published"));
		assertEquals("http://ad.example/", json.getJSONObject("ad").getString("url"));
		NewsItem again = NewsItem.fromJson(json);
		assertEquals(7, again.getId());
		assertEquals("评论", ((NewsComment) again.getCommentList().get(0)).content);
		assertEquals("摘要", again.getSummary());
	}

	@Test
	public void summaryStopsBeforeFortyOneColumns() {
		NewsItem item = new NewsItem();
		// 30 CJK characters: the first 20 go to getSummary and the remaining 10 to getSummaryRest.
		item.setDescription("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十");
		assertEquals(20, item.getSummary().length());
		assertEquals(10, item.getSummaryRest().length());
	}

	@Test
	public void favouriteIsStoredOnceAndRemoved() {
		FavoriteNewsDao dao = new FavoriteNewsDao(RuntimeEnvironment.getApplication());
		NewsItem item = new NewsItem();
		item.setId(9);
		item.setTitle("收藏的新闻");
		item.setDescription("摘要");
		// addFavorite returns 1 for a new id and 2 when the same id is added again, and only one
		// row is kept.
		assertEquals(1, dao.addFavorite(item));
		assertEquals(2, dao.addFavorite(item));
		assertEquals(1, dao.getFavorites().size());
		assertEquals("收藏的新闻", ((NewsItem) dao.getFavorites().get(0)).getTitle());
		dao.removeFavorite(9);
		assertTrue(dao.getFavorites().isEmpty());
		// close() releases the database the DAO opened.
		dao.close();
	}
}
