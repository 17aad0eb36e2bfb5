/*
 * Puts the comment box into reply mode for one comment. The hint names the author as displayed,
 * and replyToId makes the next submit post a type "3" reply to this comment's id.
 */
package com.brasalia.news.android.mobile;

import android.view.View;
import android.widget.TextView;

class ReplyClickListener implements View.OnClickListener {
	
	final CommentListAdapter adapter;
	private final TextView authorView;
	private final NewsComment comment;
	
	ReplyClickListener(CommentListAdapter adapter, TextView authorView, NewsComment comment) {
		this.adapter = adapter;
		this.authorView = authorView;
		this.comment = comment;
	}
	
	@Override
	public void onClick(View view) {
		this.adapter.activity.commentInput.setHint("回复" + authorView.getText() + "的评论");
		this.adapter.activity.replyToId = this.comment.commentId;
	}
	
}
