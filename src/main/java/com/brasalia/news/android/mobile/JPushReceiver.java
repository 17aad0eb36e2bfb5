/*
 * Handles JPush broadcasts. When a notification is opened, it reads the extra JSON, parses
 * "contentid" as an int and starts ActivitySplash in a new task with that id; custom messages are
 * ignored.
 */
package com.brasalia.news.android.mobile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import org.json.JSONObject;

/**
 * @类描述：JPush消息处理类
 */
public class JPushReceiver extends BroadcastReceiver {
	private String logTag = "BroadcastReceiver-JPUshReceiver";
	@Override
	public void onReceive(Context context, Intent intent) {
		
		Bundle bundle = intent.getExtras();
		
		if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			String jsonString = bundle.getString(JPushInterface.EXTRA_EXTRA);
			// Stays 0 when the extra is absent, the JSON is invalid or contentid is not numeric;
			// the splash still starts and ignores non-positive ids.
			int newsId = 0;
			if(jsonString!=null){
				try {
					JSONObject json = new JSONObject(jsonString);
					if (json.has("contentid")){
						newsId = Integer.parseInt(json.getString("contentid"));
					}
				}catch(Exception ex){ //捕获所有异常
					
				}
			}
			Intent splashIntent = new Intent(context, ActivitySplash.class);
			splashIntent.putExtra("contentid", newsId);
			// Required because the activity is started from a receiver context rather than from an
			// activity.
			splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
			context.startActivity(splashIntent);
					
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			// 自定义消息暂不处理
		}
	}
	
}
