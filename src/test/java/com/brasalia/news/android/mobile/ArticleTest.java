/*
 * Drives the article screen under Robolectric: templated rendering, links between articles,
 * posting comments, the comment screen, favourites and sharing. Articles are opened through
 * AppHost.openArticle, which taps the row in tab 0, so each test starts from a loaded main screen.
 * RenderedWebView gives the web view a content height, since Robolectric draws nothing. Results
 * are read from the last HTML loaded into the web view, from toasts, and from the last log line
 * that each share service writes.
 */
package com.brasalia.news.android.mobile;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

import javax.mail.Session;
import javax.mail.internet.MimeMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(AppHost.Runner.class)
@Config(shadows = ArticleTest.RenderedWebView.class)
public class ArticleTest {

	/** Robolectric draws no page: this gives the article a rendered height, as a device does. */
	@Implements(WebView.class)
	public static class RenderedWebView extends ShadowWebView {
		/**
		 * A fixed height of 400 lets code that reads the page height see a drawn, nonzero page.
		 */
		@Implementation
		protected int getContentHeight() {
			return 400;
		}
	}

	static String html(ActivityNewsDetail detail) {
		// The data of the last loadDataWithBaseURL call, which is the finished article HTML.
		return shadowOf(detail.webView).getLastLoadDataWithBaseURL().data;
	}

	static String logged(String tag) {
		// Gives the message of the newest log line for the tag; the tag must have logged at least
		// once, or size() - 1 is -1 and get throws.
		return ShadowLog.getLogsForTag(tag).get(ShadowLog.getLogsForTag(tag).size() - 1).msg;
	}

	@Test
	public void readShowsTemplatedArticleAtFontSizeAndFollowsLinks() throws Exception {
		// The size is stored before opening, so the article is built at the large size; the test
		// expects 13pt in the page style.
		RuntimeEnvironment.getApplication().getSharedPreferences("setting", 0).edit().putString("fontsize", "大").commit();
		ActivityNewsDetail detail = AppHost.openArticle(20);
		String html = html(detail);
		assertTrue(html.contains("<h3 style=\"text-align:center\">企业成本管控新思路</h3>"));
		assertTrue(html.contains("font:13pt/1.4"));
		// Links to other articles must be rewritten into calls on the "app" JavaScript interface.
		assertTrue(html.contains("href=\"javascript:app.showNews(19);\""));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_review).getVisibility());
		// The submit button shows the comment count while the comment box is empty.
		assertEquals("" + detail.newsItem.getCommentList().size(), detail.submitButton.getText().toString());

		NewsJsBridge app = (NewsJsBridge) shadowOf(detail.webView).getJavascriptInterface("app");
		// Calling the bridge as the page's script would must start a new detail screen for article
		// 19.
		app.showNews(19);
		Intent next = AppHost.nextStarted(detail);
		ActivityNewsDetail linked = Robolectric.buildActivity(ActivityNewsDetail.class, next).setup().get();
		assertEquals("关键审计事项披露分析", AppHost.waitFor(() -> linked.newsTitle));
	}

	@Test
	public void commentFromArticlePostsOrOpensCommentScreen() throws Exception {
		ActivityNewsDetail detail = AppHost.openArticle(31);
		int before = detail.newsItem.getCommentList().size();
		// The sofa button is expected only for an article without comments.
		assertEquals(before == 0 ? View.VISIBLE : View.GONE, detail.sofaButton.getVisibility());
		detail.reviewEditText.setText("好文章");
		// With text in the box, submit posts the comment; the box then clears and the count on the
		// button rises by one.
		detail.submitButton.performClick();
		assertEquals("评论已成功提交！", AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast()));
		assertEquals("", detail.reviewEditText.getText().toString());
		assertEquals("" + (before + 1), detail.submitButton.getText().toString());

		// With the box empty again, the same button opens the comment screen and hands it the
		// article JSON, new comment included, in the "news" extra.
		detail.submitButton.performClick();
		Intent intent = AppHost.nextStarted(detail);
		assertEquals(ActivityComment.class.getName(), intent.getComponent().getClassName());
		assertTrue(intent.getStringExtra("news").contains("好文章 -- 来自会计资讯App"));
	}

	@Test
	public void commentScreenListsLikesRepliesAndComments() throws Exception {
		ActivityNewsDetail detail = AppHost.openArticle(24);
		detail.submitButton.performClick();
		ActivityComment screen = Robolectric.buildActivity(ActivityComment.class, AppHost.nextStarted(detail)).setup().get();
		ListView list = screen.findViewById(R.id.lv_comment_list);
		int count = screen.comments.size();
		// The test reads the last row; the date text there is expected to be 11 characters long.
		View row = list.getAdapter().getView(count - 1, null, list);
		assertEquals("kuaiji", ((TextView) row.findViewById(R.id.tv_comment_author)).getText().toString());
		assertEquals("很有帮助，谢谢分享", ((TextView) row.findViewById(R.id.tv_comment_content)).getText().toString());
		assertEquals(11, ((TextView) row.findViewById(R.id.tv_comment_date)).getText().length());

		Button like = row.findViewById(R.id.btn_comment_ding);
		like.performClick();
		// After a like the button is disabled, so the same comment can't be liked twice from this
		// row.
		assertFalse(like.isEnabled());
		assertEquals("成功支持+1", AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast()));

		// Submitting with nothing typed must add no comment.
		screen.findViewById(R.id.btn_submit_review).performClick();
		assertEquals(count, screen.comments.size());

		row.findViewById(R.id.btn_comment_reply).performClick();
		// Reply sets the hint to name the author and keeps the target id, expected to be 240 for
		// this row.
		assertEquals("回复kuaiji的评论", screen.commentInput.getHint().toString());
		assertEquals(240, screen.replyToId);
		screen.commentInput.setText("同意");
		screen.findViewById(R.id.btn_submit_review).performClick();
		AppHost.waitFor(() -> screen.comments.size() == count + 1);
		// A new comment is put at the top of the list with the suffix added and the default author
		// name.
		assertEquals("同意 -- 来自会计资讯App", ((NewsComment) screen.comments.get(0)).content);
		View top = list.getAdapter().getView(0, null, list);
		assertEquals("视野网友", ((TextView) top.findViewById(R.id.tv_comment_author)).getText().toString());

		// Clearing replyToId makes the next post a plain comment instead of a reply.
		screen.replyToId = 0;
		screen.commentInput.setText("新评论");
		screen.findViewById(R.id.btn_submit_review).performClick();
		AppHost.waitFor(() -> screen.comments.size() == count + 2);

		// Reopening the article loads it again, so finding both posts in its JSON shows that they
		// reached the server.
		ActivityNewsDetail again = AppHost.openArticle(24);
		String posted = again.newsItem.toJson().toString();
		assertTrue(posted.contains("同意 -- 来自会计资讯App") && posted.contains("新评论 -- 来自会计资讯App"));
		// A quick swipe from x 10 to x 400, 390 pixels to the right at 3000 px/s, must be handled
		// and close the comment screen.
		MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 100, 0);
		MotionEvent up = MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 400, 110, 0);
		assertTrue(screen.onFling(down, up, 3000, 0));
		assertTrue(screen.isFinishing());

		// Started without a news extra, the comment screen must come up with an empty list.
		ActivityComment withoutNews = Robolectric.buildActivity(ActivityComment.class).setup().get();
		assertEquals(0, withoutNews.comments.size());
	}

	@Test
	public void favouritesAreStoredListedOpenedAndDeleted() throws Exception {
		ActivityNewsDetail detail = AppHost.openArticle(26);
		detail.moreButton.performClick();
		detail.shareMenuView.findViewById(R.id.btn_fav).performClick();
		assertEquals("收藏成功！", ShadowToast.getTextOfLatestToast());
		// A second add of the same article must be recognised as already saved.
		detail.shareMenuView.findViewById(R.id.btn_fav).performClick();
		assertEquals("此前已收藏过咯！", ShadowToast.getTextOfLatestToast());

		MainActivity main = AppHost.launchMain();
		// Tab 6 shows the favourites; the single entry assumes that Robolectric gives each test
		// fresh app storage.
		NewsConfig.tabViews[6].performClick();
		NewsListPage favs = NewsConfig.tabPages[6];
		AppHost.waitFor(() -> favs.adapter != null);
		assertEquals(1, favs.newsList.size());
		assertEquals("审计质量检查结果通报", ((NewsItem) favs.newsList.get(0)).getTitle());
		ListView list = main.findViewById(R.id.listview_newslist);
		list.performItemClick(null, 0, 0);
		// Tapping the entry must open the detail screen with the article id in the "id" extra.
		assertEquals(26, AppHost.nextStarted(main).getIntExtra("id", 0));

		// A long press asks before deleting; confirming must empty the list and show the
		// no-favourites toast.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppHost.waitFor(() -> favs.newsList.isEmpty());
		assertEquals("暂时没有收藏任何资讯", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareHandsTheArticleToEachServiceAndMails() throws Exception {
		ActivityNewsDetail detail = AppHost.openArticle(20);
		String title = "企业成本管控新思路";
		View menu = detail.shareMenuView;
		menu.findViewById(R.id.btn_weixinfriend).performClick();
		// Scene 0 and scene 1 tell the two WeChat targets apart, as qzone 0 and 1 do for QQ; each
		// share logs its target, title and URL.
		assertTrue(logged("WeChat").startsWith("scene=0 title=" + title + " url=" + detail.newsUrl));
		menu.findViewById(R.id.btn_weixin).performClick();
		assertTrue(logged("WeChat").startsWith("scene=1 title=" + title));
		menu.findViewById(R.id.btn_qqfriend).performClick();
		assertTrue(logged("QQ").startsWith("qzone=0 title=" + title + " url=" + detail.newsUrl));
		assertEquals("成功分享！", ShadowToast.getTextOfLatestToast());
		menu.findViewById(R.id.btn_qqspace).performClick();
		assertTrue(logged("QQ").startsWith("qzone=1"));
		menu.findViewById(R.id.btn_weibo).performClick();
		// The Weibo share is finished off the main thread, so the test waits for its log line; the
		// image path is the text after " image=", 7 characters.
		String weibo = AppHost.waitFor(() -> ShadowLog.getLogsForTag("Weibo").isEmpty() ? null : logged("Weibo"));
		assertTrue(weibo.startsWith("text=【" + title + "】"));
		assertTrue(new File(weibo.substring(weibo.indexOf(" image=") + 7)).length() > 0);
		menu.findViewById(R.id.btn_copy_link).performClick();
		ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
		// Copy link must put the article URL on the clipboard.
		assertEquals(detail.newsUrl, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

		menu.findViewById(R.id.btn_mail).performClick();
		assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_sendmail).getVisibility());
		EditText mailTo = detail.findViewById(R.id.et_mailto);
		// An address without "@" is refused before any mail is sent.
		mailTo.setText("reader.example.com");
		detail.findViewById(R.id.btn_submit_email).performClick();
		assertEquals("请填写要分享的Email地址", ShadowToast.getTextOfLatestToast());
		File mailDir = new File("target/stub-server/mail");
		// Counting files first lets the new mail be found by name, since the server is expected to
		// number them in order.
		int mails = mailDir.list().length;
		mailTo.setText("reader@example.com");
		shadowOf(detail).setCurrentFocus(mailTo); // the reader typed the address there
		detail.findViewById(R.id.btn_submit_email).performClick();
		// The lambda gives null until the success text appears, because the earlier refusal toast
		// is still the latest one.
		assertEquals("发送已成功", AppHost.waitFor(() -> "发送已成功".equals(ShadowToast.getTextOfLatestToast()) ? "发送已成功" : null));
		assertNotNull(AppHost.waitFor(() -> mailDir.list().length > mails));
		File mail = new File(mailDir, (mails + 1) + ".eml");
		// The saved mail is parsed with JavaMail to check its subject and first recipient.
		MimeMessage message = new MimeMessage(Session.getInstance(new Properties()), new FileInputStream(mail));
		assertEquals(title, message.getSubject());
		assertEquals("reader@example.com", message.getAllRecipients()[0].toString());
	}
}
