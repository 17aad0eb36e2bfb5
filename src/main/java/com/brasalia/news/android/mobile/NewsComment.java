/*
 * Holds one comment parsed by NewsItem.fromJson; created keeps the value exactly as read from the
 * JSON.
 */
package com.brasalia.news.android.mobile;

public class NewsComment {
	final NewsItem parent;
	public int commentId;
	public String username;
	public long created;
	public String content;
	public NewsComment(NewsItem p) {
		parent = p;
	}
}
