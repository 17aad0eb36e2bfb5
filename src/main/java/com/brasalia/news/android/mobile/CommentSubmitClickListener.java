package com.brasalia.news.android.mobile;

import android.view.View;

class CommentSubmitClickListener implements View.OnClickListener {
	final ActivityComment activity;
	
	CommentSubmitClickListener(ActivityComment activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		String content = this.activity.commentInput.getText().toString();
	    // Only an empty input is ignored; whitespace-only text is still posted.
	    if(!"".equals(content)) {
  	    	
	    	PostCommentTask task = new PostCommentTask(this.activity);
			// When replyToId is 0, type "2" targets the news item's topic id; otherwise type "3"
			// targets the chosen comment's id.
			if(this.activity.replyToId == 0) {
				//comment on the news
				task.execute(new String[]{this.activity.newsItem.getTopicId()+"", "2", content + " -- 来自会计资讯App", this.activity.userId});
			}else{
				//reply to the selected comment
				task.execute(new String[]{this.activity.replyToId+"", "3", content + " -- 来自会计资讯App", this.activity.userId});
			}
		}
	}
}
