/*
 * Models one news article. It is built from a JSON object and can render itself as an HTML page or
 * write itself back as JSON using the same keys. setTitle and setDescription also derive
 * HTML-unescaped copies, and setDescription splits the cleaned description into a summary and its
 * remainder, so those values are only valid after the setters run. buildHtml turns article links
 * inside the content into app.showNews calls and adds the optional promotion before filling either
 * a built-in page or a caller-supplied template.
 */
package com.brasalia.news.android.mobile;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsItem {
	private AdItem link = null;
	private int id;
	private int topicId;
	private String url;
	private String title;
	private String description;
	private String content;
	private String source;
	private String editor;
	private String author;
	private String comments;
	private String cleanTitle;
	private String cleanDescription;
	private String summary;
	private String summaryRest;
	@SuppressWarnings("rawtypes")
	private ArrayList commentList;


	private NewsAd ad;

	private Date publishDate;
	
	/**
	 * Missing keys fall back to the org.json defaults, empty strings and 0, so the string fields
	 * are not null after parsing. published is read in seconds and scaled to milliseconds, for
	 * example 1000 becomes 1000000.
	 */
	@SuppressWarnings("rawtypes")
	public static NewsItem fromJson(JSONObject json) {
		NewsItem item = new NewsItem();
		item.setId(json.optInt("contentid"));
		item.setTitle(json.optString("title"));
		
		item.setUrl(json.optString("url"));
		// Description goes through setDescription so that the cleaned description and the summary
		// split are computed here.
		item.setDescription(json.optString("description"));
		item.setContent(json.optString("content"));
		item.setTopicId(json.optInt("topicid"));
		
		item.setSource(json.optString("sourcename"));
		item.setEditor(json.optString("editorname"));
		item.setAuthor(json.optString("author"));
		item.setComments(json.optString("comments"));
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(json.optLong("published")*1000);
		item.setPublishDate(cal.getTime());
		JSONObject oAd = json.optJSONObject("ad");
		// A NewsAd is created only when an "ad" object is present; an empty object still yields an
		// ad with empty strings.
		if (oAd != null) {
			item.ad = new NewsAd(item);
			item.ad.title = oAd.optString("title");
			item.ad.url = oAd.optString("url");

		}
		JSONArray jsonComments = json.optJSONArray("comment");
		ArrayList comments = new ArrayList();
		if (jsonComments != null) {
			for(int i=0;i<jsonComments.length();i++) {
				JSONObject oComment = jsonComments.optJSONObject(i);
				NewsComment comment = new NewsComment(item); 
				comment.commentId = oComment.optInt("commentid");
				comment.username = oComment.optString("username");
				comment.created = oComment.optLong("created");
				comment.content = oComment.optString("content");
				comments.add(comment);
			}
		}
		item.commentList = comments; 
		return item;
	}
	
	/**
	 * Walks the text counting characters below 255 as 1 and any other character as 2, and stops at
	 * the first index where the count reaches 41; that character starts the remainder. For
	 * example, 41 ASCII characters give a 40-character summary, while wide characters reach 42 at
	 * index 20 and give a 20-character summary. Text that never reaches 41 becomes the whole
	 * summary with an empty remainder.
	 */
	private void splitSummary(String content) {
		summary = summaryRest = "";
		if (content != null) {
			int count = 0;
			int startPos = 0;
			int length = content.length();
			for(startPos=0;startPos<content.length();startPos++) {
				if (content.charAt(startPos)<255){
					count ++;
				} else count += 2;
				if (count>=41) {
					break;
				}
			}
			summary = content.substring(0, startPos);
			if (startPos<length) {
				summaryRest = content.substring(startPos);
			}
		}
	}
	
	public NewsItem() {}
	private String unescapeHtml(String content) {
		// Only these four entities are replaced, and null becomes an empty string.
		if (content == null) return "";
		return content.
		replaceAll("&ldquo;","“").
		replaceAll("&rdquo;", "”").
		replaceAll("&mdash;","—").
		replaceAll("&nbsp;"," ");
	}
	
	public AdItem getLink() {
		return link;
	}
	public void setTopicId(int topicId) {
		this.topicId = topicId;
	}
	
	public void setLink(AdItem link) {
		this.link = link;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setPublishDate(Date publishDate) {
		this.publishDate = publishDate;
	}
	public String getSummary() {
		return summary;
	}
	public void setComments(String comments) {
		this.comments = comments;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getSummaryRest() {
		return summaryRest;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	public String getUrl() {
		return url;
	}
	public void setEditor(String editor) {
		this.editor = editor;
	}
	public String getCleanTitle() {
		return cleanTitle;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getComments() {
		return comments;
	}
	public void setDescription(String description) {
		this.description = description;
		this.cleanDescription = unescapeHtml(description);
		splitSummary(cleanDescription);
	}
	public ArrayList getCommentList() {
		return commentList;
	}
	public void setSource(String source) {
		this.source = source;
	}
	
	public int getTopicId() {
		return topicId;
	}
	public void  setTitle(String title) {
		// The raw title is kept for the page and JSON, while the unescaped copy is served by
		// getCleanTitle.
		this.cleanTitle = unescapeHtml(title);
		this.title = title;
	}
	public String getDescription() {
		return description;
	}
	/**
	 * content must be non-null because the link matcher runs on it directly.
	 */
	public String buildHtml(String template) {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		StringBuffer html = new StringBuffer();
		// Group 1 captures the numeric name of an article page, so a link ending in /12345.shtml
		// on that host becomes javascript:app.showNews(12345);.
		Pattern r = Pattern.compile("http://site.example/[/0-9]*?/(\\d+?)\\.shtml");  
		Matcher m = r.matcher(content);
        StringBuffer sb = new StringBuffer();  
        int idx = 0;
        while (m.find()) {
        	String script = "javascript:app.showNews(" + m.group(1) + ");";
            // Text between matches is copied unchanged, and the tail after the last match is
            // appended once the loop ends.
            sb.append(content, idx, m.start()).append(script);
            idx = m.end();
        }
	    sb.append(content, idx, content.length());  
	    Pattern img = Pattern.compile("<p[^<]*?>(.*?)<img");  
	    // Paragraphs that lead into an image get text-indent 0, so the images are not shifted by
	    // the 2em paragraph indent.
	    String body = img.matcher(sb.toString()).replaceAll("<p style='text-indent:0'>$1<img");
		sb = new StringBuffer("");
		// promotion link appended after the article content
		boolean hasAd = true;
		if (ad != null) {
			// Because && binds tighter than ||, the ad is dropped when its url is null or starts
			// with neither prefix. A blank title drops it too.
			if (ad.url == null || ad.url.startsWith("http://") == false && ad.url.startsWith("javascript:") == false) hasAd = false;
			if (ad.title == null || "".equals(ad.title)) hasAd = false;
			if (hasAd) {
				sb.append("<hr size='1'>\r\n");
				String url = ad.url;
		        m = r.matcher(url);
		        // An ad that points to an article page is rewritten to the same in-app call as the
		        // links in the content.
		        if (m.find()) {
		        	url = "javascript:app.showNews(" + m.group(1) + ");";
		        }
				sb.append("<div style='text-align: center;padding:5px'>推广：<a href='").
				append(url).append("'>").append(ad.title).append("</a></div>\r\n");
			}
		}

		// An empty template selects the built-in page. Any other template has each ${...}
		// placeholder replaced literally, including ${ad} with the promotion block, which may be
		// empty.
		if ("".equals(template)) {
            html.append("<!DOCTYPE html>");
            html.append("<html><head><title>");
			html.append(title).append("--示例资讯");
			html.append("</title>\r\n");
			html.append("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />\r\n");
			html.append("<meta name=\"viewport\" content=\"width=device-width; initial-scale=1.0; minimum-scale=1.0; maximum-scale=2.0\"/>\r\n");
			html.append("<style>\r\n");
			html.append("* { margin: 0; padding: 0px; word-wrap: break-word; }\r\n");
            html.append("body {padding:3px;background: #FFF; background-image:none; font:11pt/1.4 Tahoma,Helvetica,SimSun,sans-serif;}\r\n");
            html.append("a:link,a:visited,a:hover,a:active{text-decoration:none;color:#075DB3;}\r\n");
	    	html.append(".bold {font-weight: bold}\r\n");
	    	html.append("img {width: 100%;}\r\n");
	    	html.append("body p{color:#3e3a39;margin: 14px 0;text-indent: 2em;}\r\n");
            html.append("body p .icon { width: 16px; }\r\n");
	    	html.append("</style>\r\n");
            html.append("</head>\r\n");
            html.append("<body>\r\n");
            html.append("<div class=bold style='text-align: center;'>").append(title).append("</div>\r\n");
	    	html.append("<div style='text-align: center;'><font color=gray>时间：").append(df.format(publishDate)).append("</font>&nbsp;&nbsp;&nbsp;&nbsp;");
	    	html.append("<font color=gray>来源：").append(source).append("</font></div>\r\n");
	    	html.append("<div style='text-align: center;'><font color=gray>作者：").append(author).append("</font>&nbsp;&nbsp;&nbsp;&nbsp;");
	    	html.append("<font color=gray>编辑：").append(editor).append("</font></div>\r\n");
            html.append("<hr size='1'>\r\n");
            html.append(body);
	    	html.append(sb);
	    	html.append("</body></html>");
		} else {
            Log.d("NewsHtml", "with template");
			html.append(template
                    .replace("${title}", title)
                    .replace("${pubdate}", df.format(publishDate))
                    .replace("${source}", source)
                    .replace("${author}", author)
                    .replace("${editor}", editor)
                    .replace("${ad}", sb.toString())
                    .replace("${content}", body)
            );
		}
		return html.toString();
	}
	public int getId() {
		return id;
	}
	public String getTitle() {
		return title;
	}

	/**
	 * Writes the same keys fromJson reads and turns publishDate back into seconds, so a parsed
	 * item can be written out and parsed again.
	 */
	public JSONObject toJson() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("contentid", id);
			obj.put("title", title+"");
			obj.put("url", url+""); 
			obj.put("description", description+"");
			obj.put("content", content+"");
			obj.put("topicid", topicId);
			obj.put("sourcename", source+"");
			obj.put("editorname", editor+"");
			obj.put("author", author);
			obj.put("comments", comments);
			obj.put("published", publishDate.getTime()/1000);
			// An "ad" object is always written, empty when there is no ad. Read back, it yields a
			// NewsAd with empty title and url, which buildHtml then skips.
			JSONObject oAd = new JSONObject();
			if (ad != null) {
				oAd.put("title", ad.title);
				oAd.put("url", ad.url);
			}
			obj.put("ad", oAd);
			
			JSONArray ja = new JSONArray();
			if (commentList != null) {
				int len = commentList.size();
				for(int i=0;i<len;i++) {
					NewsComment comment = (NewsComment)commentList.get(i);
					JSONObject oComment = new JSONObject();
					oComment.put("commentid", comment.commentId);
					oComment.put("username", comment.username);
					oComment.put("created", comment.created);
					oComment.put("content", comment.content);
					ja.put(oComment);
				}
			}
			obj.put("comment", ja);			
		} catch(Exception e) {
			Log.d("NewsItem", "toJSON:"+e.toString());
		}
		return obj;
	}

	
}
