/*
 * Registers a like on one comment. The button is disabled and greyed at once so it cannot be
 * tapped again, then a PostCommentTask posts type "1" with empty content for that comment's id.
 */
package com.brasalia.news.android.mobile;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;

class LikeClickListener implements View.OnClickListener {
	final CommentListAdapter adapter;
	private final Button button;
	private final NewsComment comment;
	
	LikeClickListener(CommentListAdapter adapter, Button button, NewsComment comment) {
		this.adapter = adapter;
		this.button = button;
		this.comment = comment;
	}
	
	@Override
	public void onClick(View view) {
		button.setEnabled(false);
		button.setTextColor(Color.GRAY);
		// The order matches what PostCommentTask reads: target id, type, content, user id.
		new PostCommentTask(this.adapter.activity).execute(new String[]{this.comment.commentId+"", "1", "", this.adapter.activity.userId});
	}
	
}
