/*
 * Reads the feedback text and stores it on the activity. Non-empty text starts a
 * FeedbackSubmitTask with that text as its single parameter, while empty text only shows a prompt
 * toast.
 */
package com.brasalia.news.android.mobile;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class FeedbackSubmitClickListener implements View.OnClickListener {
	final ActivityFeedback activity;
	
	FeedbackSubmitClickListener(ActivityFeedback activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
	    EditText content = (EditText) activity.findViewById(R.id.edittext_content);
	    activity.feedbackContent = content.getText().toString();
	    if(activity.feedbackContent.length() > 0) {
  	    	
	    	// The progress dialog is built only once, on the first non-empty submit, and reused
	    	// later; this listener configures it but never shows it.
	    	if(this.activity.progressDialog == null) {
	        	this.activity.progressDialog = new ProgressDialog(this.activity, R.style.dialog);
			    this.activity.progressDialog.setIndeterminate(true);
			    this.activity.progressDialog.setCancelable(true);
			    this.activity.progressDialog.setMessage("正在提交，请稍候...");
	        }

	    	FeedbackSubmitTask task = new FeedbackSubmitTask(this.activity);
	    	// The same text is both kept in activity.feedbackContent and passed to the task.
	    	task.execute(new String[]{this.activity.feedbackContent});
	    	
		}else{
			Toast.makeText(activity.getApplication(), "请填写您的反馈意见", Toast.LENGTH_LONG).show();
		}
	}
}
