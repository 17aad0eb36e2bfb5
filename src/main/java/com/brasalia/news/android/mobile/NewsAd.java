/*
 * Holds the title and URL of a promotion attached to one NewsItem; buildHtml decides whether to
 * render it.
 */
package com.brasalia.news.android.mobile;

public class NewsAd {
	final NewsItem parent;
	public String title;
	public String url;
	public NewsAd(NewsItem p) {
		parent = p;
	}
}
