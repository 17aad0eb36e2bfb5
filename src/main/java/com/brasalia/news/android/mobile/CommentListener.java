/*
 * Handles the comment button on the news detail screen: non-empty review text is posted in the
 * background, and otherwise the full comment list opens.
 */
package com.brasalia.news.android.mobile;

import android.content.Intent;
import android.view.View;

class CommentListener implements View.OnClickListener {
	final ActivityNewsDetail activity;

	CommentListener(ActivityNewsDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String reviewText = activity.reviewEditText.getText().toString();
		// CommentPostTask gets, in this order, the topic id as a string, a fixed "2", the text
		// with an app signature appended, and the user id.
		if (!"".equals(reviewText)) {
			new CommentPostTask(activity).execute(new String[]{""
					+ activity.newsItem.getTopicId(), "2", reviewText + " -- 来自会计资讯App", activity.userId});
		} else {
			// Empty text opens ActivityComment instead, passing the news item as a JSON string;
			// nothing happens if no item is loaded.
			if (activity.newsItem != null) {
				Intent commentIntent = new Intent(activity,
						ActivityComment.class);
				commentIntent.putExtra("news", activity.newsItem.toJson()
						.toString());
				activity.startActivity(commentIntent);
			}
		}

	}

}
