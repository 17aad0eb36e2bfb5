/*
 * Sends a like, comment or reply to the server as a SOAP postcomment call on a background thread,
 * then reports the outcome on the UI thread. execute takes four strings in order: target id, type,
 * content and user id. Type "1" only confirms a like. Any other type clears the input box and puts
 * a local copy of the new comment at the top of the list.
 */
package com.brasalia.news.android.mobile;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.brasalia.news.ResponseParser;

import java.util.Date;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

class PostCommentTask extends AsyncTask {
	
	/**
	 * type and content are saved in the background call and read back in showResult, which runs
	 * after it on the UI thread.
	 */
	private String type;
	private String content;
	/**
	 * The id parsed from the server's reply, given to the comment added locally.
	 */
	private int commentId;
    final ActivityComment activity;   

    PostCommentTask(ActivityComment activity) {
    	this.activity = activity;
    }
    
    protected Integer postComment(String... params) { 
        // Returns 1 on success and 0 on any exception.
        int result = 0;
        
        type = params[1];
        content = params[2];
        
        SoapObject request = new SoapObject("http://soap.news.example/", "postcomment");
    	request.addProperty("tcid", params[0]);
    	request.addProperty("type", params[1]);
    	request.addProperty("content", params[2]);
    	request.addProperty("uid", params[3]);
    	
    	SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
    	envelope.setOutputSoapObject(request);
    	try{
    	    HttpTransportSE transport = new HttpTransportSE("http://app.news.example/news.soap.php");
    	    transport.debug = true;
    	    transport.call("http://soap.news.example/" + "postcomment", envelope);  
    	    Object obj = envelope.getResponse();
    	    String response = obj.toString();
        	Log.d("Comment result:", "" + response);
        	// A reply without a numeric commentid throws here and counts as a failure, just as a
        	// network or SOAP error does.
        	this.commentId = Integer.parseInt(ResponseParser.getNodeValue(response, "commentid"));
        	result = 1;
    	}catch (Exception e) {
        	Log.d("Exception", e.toString());
            result = 0;
        }
    	
        return result;
    }
    
    protected void showResult(Integer result) {
    	// A result of 0 shows the failure toast for every type, likes included.
    	if(result == 1) {
    		if("1".equals(this.type)) {
    			Toast.makeText(this.activity.getApplication(), "成功支持+1", Toast.LENGTH_LONG).show();
    		}else{
    			this.activity.commentInput.setText("");
        		Toast.makeText(this.activity.getApplication(), "评论已成功提交！", Toast.LENGTH_LONG).show();
        		
        		// The local copy uses the activity's user name and the current time in seconds,
        		// which the adapter scales back to milliseconds, so the new comment shows at the
        		// top without a reload.
        		NewsComment comment = new NewsComment(this.activity.newsItem);
    	    	comment.username = this.activity.userName;
    	    	comment.commentId = this.commentId;
    	    	comment.content = this.content;
    	    	comment.created = new Date().getTime()/1000;
    			this.activity.comments.add(0, comment);
    			this.activity.commentAdapter.notifyDataSetChanged();
    		}
    	}else{
    		Toast.makeText(this.activity.getApplication(), "评论提交失败", Toast.LENGTH_LONG).show();
    	}
    }

    @Override
    protected Object doInBackground(Object... params) {
        // AsyncTask is used raw, so the arguments arrive as Object[]. The cast holds because
        // LikeClickListener and CommentSubmitClickListener pass a String[] to execute.
        return postComment((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showResult((Integer) result);
    }
    
    @Override
    protected void onPreExecute() {
    	// Hides the soft keyboard before the request starts; with no focused view there is nothing
    	// to hide.
    	InputMethodManager imm = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE); 
        // 隐藏软键盘 
        View view = this.activity.getCurrentFocus();
        if(view != null) {
        	imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    
}
