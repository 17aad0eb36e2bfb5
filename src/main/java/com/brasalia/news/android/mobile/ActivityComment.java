/*
 * Shows a news item's title and comments and lets the user post a comment. The item arrives as a
 * JSON string in the "news" extra and is parsed by NewsItem.fromJson. If anything in parsing
 * throws, an empty NewsItem and an empty list take its place. The user id and display name come
 * from the "setting" preferences. Separate listener classes built with this activity handle the
 * list's touches, the back button and submission. onFling closes the screen on a long rightward
 * swipe.
 */
package com.brasalia.news.android.mobile;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONObject;

public class ActivityComment extends Activity implements
		GestureDetector.OnGestureListener {

	NewsItem newsItem;
	/**
	 * Raw ArrayList holding whatever getCommentList returned.
	 */
	ArrayList comments;
	CommentListAdapter commentAdapter;

	EditText commentInput;
	Button submitButton;

	String userId;
	int replyToId; // 回复的评论id，0 表示评论新闻
	String userName;
	/**
	 * Starts at 0 on every onCreate.
	 */
	int pageIndex;
	GestureDetector gestureDetector;
	DisplayMetrics metrics;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment);

		((TextView) findViewById(R.id.title_text))
				.setText(R.string.title_comment);

		SharedPreferences pref = getSharedPreferences(
				"setting", Activity.MODE_PRIVATE);
		// An empty string means no user id has been stored.
		userId = pref.getString("userid", "");
		// Without a stored name, a fixed default display name is used.
		userName = pref.getString("username", "视野网友");
		
		pageIndex = 0;

		gestureDetector = new GestureDetector(this, this);
		metrics = new DisplayMetrics();
		// Filled before any gesture so onFling can read xdpi.
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		// Null when the extra is absent; the JSONObject constructor then throws and the catch
		// below takes over.
		String newsJson = getIntent().getStringExtra("news");

		try {
			newsItem = NewsItem.fromJson(new JSONObject(newsJson));
			comments = newsItem.getCommentList();

			// If getCommentList returned null, size() throws here and the fallback replaces both
			// values.
			Log.d("reviews", comments.size() + "");

		} catch (Exception ex) {
			// Fallback keeps newsItem and comments non-null for the rest of onCreate.
			newsItem = new NewsItem();
			comments = new ArrayList();
		}
		
		TextView titleView = (TextView)findViewById(R.id.tv_news_title);
		ListView commentListView = (ListView) findViewById(R.id.lv_comment_list);
		
		titleView.setText(newsItem.getTitle());

		commentAdapter = new CommentListAdapter(this);
		commentListView.setAdapter(commentAdapter);

		commentListView.setOnTouchListener(new CommentTouchListener(this));

		ImageButton goBackButton = (ImageButton) findViewById(R.id.btn_goback);
		goBackButton.setOnClickListener(new CommentBackClickListener(this));

		commentInput = (EditText) findViewById(R.id.et_content);
		submitButton = (Button) findViewById(R.id.btn_submit_review);
		submitButton.setOnClickListener(new CommentSubmitClickListener(this));
		
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// a horizontal swipe to the right closes the page
		if (e1 != null && e2 != null) {
			// At xdpi 240 this is 192 px; the vertical drift must stay under 96 px for the swipe
			// to close the screen.
			int swipe_min_distance = (int) (metrics.xdpi * 0.8);
			int swipe_max_off_path = swipe_min_distance / 2;
			if (e2.getX() - e1.getX() > swipe_min_distance
					&& Math.abs(e2.getY() - e1.getY()) < swipe_max_off_path) {
				this.finish();
				return true;
			}
		}
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
}
