/*
 * Finishes a Weibo share for ActivityNewsDetail when it receives messages on the handler's thread.
 * Message 1288 builds a text-and-image share from the activity's title, summary and URL and sends
 * it through the activity's weiboApi. Message 1289 shows a toast saying the page thumbnail could
 * not be made. Both close the share progress dialog if it is showing.
 */
package com.brasalia.news.android.mobile;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;

import java.lang.ref.WeakReference;

public class NewsShareHandler extends Handler {

	/**
	 * A weak reference lets the activity be collected while messages are still queued;
	 * handleMessage then gets null and returns without acting.
	 */
	private WeakReference activityRef;
	
	public NewsShareHandler(Activity activity){	
		activityRef = new WeakReference(activity);
	}
	@Override
    public void handleMessage(Message msg) {
    	ActivityNewsDetail activity = (ActivityNewsDetail)activityRef.get();
    	if(activity == null){
    		return;
    	}
    	
    	if(msg.what == 1288){
    		activity.weiboApi.registerApp();

            WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
            TextObject textObject = new TextObject();
            // Text is the bracketed title, two spaces, then the summary with the URL appended
            // directly after it, with no separator.
            textObject.text = "【"+activity.newsTitle +"】  "+activity.newsSummary+activity.newsUrl;
            weiboMessage.textObject = textObject;

            ImageObject imageObject = new ImageObject();
            // Uses the captured page image file when pictureFile is set, otherwise the bundled
            // logo bitmap.
            if (activity.pictureFile !=null){
            imageObject.imagePath = activity.pictureFile.getAbsolutePath();
            }else{
            imageObject.setImageObject(BitmapFactory.decodeResource(activity.getResources(),R.drawable.logo));
            }
            weiboMessage.imageObject = imageObject;
            SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
            // The current time in milliseconds serves as the request's transaction id.
            request.transaction = String.valueOf(System.currentTimeMillis());
            request.multiMessage = weiboMessage;
            activity.weiboApi.sendRequest(request);
            if(activity.shareProgressDialog != null && activity.shareProgressDialog.isShowing()){
    			activity.shareProgressDialog.dismiss();
    		}
    	}else if(msg.what == 1289){
    		Toast.makeText( activity, "网页缩略图生成失败", Toast.LENGTH_LONG).show();
    		if(activity.shareProgressDialog != null && activity.shareProgressDialog.isShowing()){
    			activity.shareProgressDialog.dismiss();
    		}
    	}
    }
}
