/*
 * Sends user feedback text to the activity's feedbackUrl off the UI thread and reports the result.
 * onPreExecute shows the activity's progressDialog, doInBackground posts the text and yields 1 or
 * 0, and onPostExecute toasts the outcome, hides the dialog and, on success, closes the feedback
 * screen. The progressDialog must exist before execute is called, since onPreExecute uses it
 * without a null check.
 */
package com.brasalia.news.android.mobile;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

class FeedbackSubmitTask extends AsyncTask<String, Void, Long> {
    final ActivityFeedback activity;
    FeedbackSubmitTask(ActivityFeedback activity){
    	this.activity = activity;
    }
    /**
     * Posts params[0] as the form field Content, UTF-8 encoded, and returns 1 only if the response
     * body contains 成功; any exception is logged and leaves the result at 0.
     */
    protected Long postFeedback(String... params){
    	Long flag = 0l;
      String feedback = params[0];
      HttpClient httpclient = new DefaultHttpClient();
  	try {
    		HttpPost httppost = new HttpPost(activity.feedbackUrl);
    		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
    		nameValuePairs.add(new BasicNameValuePair("Content",
    				feedback));
    		httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
    		HttpResponse response = httpclient.execute(httppost);
    		HttpEntity entity = response.getEntity();
    		InputStream is = entity.getContent();
    		// Lines are joined without their breaks, which is enough for the substring search
    		// below.
    		StringBuffer sb = new StringBuffer();
    		BufferedReader reader = new BufferedReader(new InputStreamReader(
    				is));
    		String line = null;
    		while ((line = reader.readLine()) != null) {
    			sb.append(line);
    		}
    		int index = sb.indexOf("成功");
    		if(index>=0)
    			flag = 1l;
    	} catch (Exception e) {
    		Log.d("Exception", e.toString());
    	} finally {
    		// The connection manager is shut down whether or not the request succeeded, so each
    		// call uses and discards its own client.
    		httpclient.getConnectionManager().shutdown();
    	}
      return flag;
    }
    /**
     * Any result other than 1 counts as failure. The dialog is hidden in both branches, but the
     * screen only finishes on success, so the typed feedback stays on screen after a failure.
     */
    protected void showFeedbackResult(Long result){
    	if(result==1l){
    		Toast.makeText(activity, "感谢您的反馈！", Toast.LENGTH_LONG).show();
    		if( null != activity.progressDialog && activity.progressDialog.isShowing())
        		activity.progressDialog.dismiss();
    		activity.finish();
    	}else{
    		Toast.makeText(activity, "反馈提交失败！", Toast.LENGTH_LONG).show();
    		if( null != activity.progressDialog && activity.progressDialog.isShowing())
        		activity.progressDialog.dismiss();
    	}
    }

     protected Long doInBackground(String... params) {
         return postFeedback(params);
     }

     protected void onPostExecute(Long result) {
    	 showFeedbackResult(result);
     }
     protected void onPreExecute() {
    	 activity.progressDialog.show();
     }

 }
