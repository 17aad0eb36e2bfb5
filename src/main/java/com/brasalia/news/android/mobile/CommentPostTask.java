/*
 * Posts a comment or a support vote for a news item over SOAP in the background, then updates the
 * detail screen with the outcome. onPreExecute hides the keyboard. doInBackground passes the
 * string parameters to postComment, which returns 1 on success or 0 on any exception caught in its
 * try block. onPostExecute then hands that code to onCommentPosted on the UI thread. postComment
 * keeps the type, content and server comment id in fields so the UI-thread step can build the
 * local comment from them.
 */
package com.brasalia.news.android.mobile;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.brasalia.news.ResponseParser;

import java.util.Date;
import java.util.Objects;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Background task to post the comment of the news to the server
 *
 */
class CommentPostTask  extends AsyncTask {
    final ActivityNewsDetail activity;

    CommentPostTask(ActivityNewsDetail activity) {
        this.activity = activity;
    }

	/**
	 * Set from the response's commentid node by postComment and read by onCommentPosted only after
	 * a successful post.
	 */
	private int commentId;
    private String type;
    private String content;
	
	/**
	 * Expects four strings in order: tcid, type, content, uid; type and content are also kept in
	 * fields for onCommentPosted.
	 */
	protected Integer postComment(String... strParam) {
		type = strParam[1];
		content = strParam[2];
		int result = 0;
		try{		
			
			SoapObject newCommentRequest=new SoapObject(
					"http://soap.news.example/", "postcomment"); 
			newCommentRequest.addProperty("tcid", strParam[0]);
			newCommentRequest.addProperty("type", strParam[1]);
			newCommentRequest.addProperty("content", strParam[2]);
			newCommentRequest.addProperty("uid", strParam[3]);
	
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapSerializationEnvelope.VER11); envelope.setOutputSoapObject(newCommentRequest); 
			
			HttpTransportSE androidHttpTransport = new HttpTransportSE( "http://app.news.example/news.soap.php");
			androidHttpTransport.debug = true;
			androidHttpTransport.call("http://soap.news.example/postcomment", envelope); 
					
	        Object commentResponse = envelope.getResponse(); 
	        String responseText = commentResponse.toString();
	        Log.d("Comment result:", ""+responseText);
	       
	        // A missing or non-numeric commentid makes parseInt throw, and the catch then turns
	        // the result into 0 even though the server call itself completed.
	        commentId = Integer.parseInt(ResponseParser.getNodeValue(responseText,"commentid"));   
			result = 1;   
									
		}catch(Exception e){
			Log.d("Exception", e.toString());
			result = 0;
		}	
		 
		return result;
	}
	
	protected void onCommentPosted(Integer result) {
		if (result == 1){
		// Type "1" is handled as a support vote: it shows only a toast and adds no local comment.
		if ("1".equals(type)){
			Toast.makeText( activity.getApplication(), "成功支持+1", Toast.LENGTH_LONG).show();
		}else{
			// 清空评论框
			activity.reviewEditText.setText("");
			
			Toast.makeText( activity.getApplication(), "评论已成功提交！", Toast.LENGTH_LONG).show();
			// 本地补充上评论内容
			NewsComment comment =new NewsComment( Objects.requireNonNull(activity.newsItem) );
			comment.username = activity.userName;
			comment.commentId = commentId;
			comment.content = content;
			comment.created = new Date().getTime()/1000;
			activity.newsItem.getCommentList().add(0,comment);
			
			activity.updateReviewButton(true);
		}
		}else{
			Toast.makeText( activity.getApplication(), "操作失败，请检查网络。", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		
		return this.postComment((String[]) params);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		this.onCommentPosted((Integer)result);
	}
	
	@Override
	protected void onPreExecute(){
		// 先隐藏键盘
		InputMethodManager immHide = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);  
		View currentFocus = activity.getCurrentFocus();
		// getCurrentFocus returns null when no view has focus, so the keyboard is hidden only when
		// a focused view exists.
		if (currentFocus != null)
		{
		    immHide.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
}
