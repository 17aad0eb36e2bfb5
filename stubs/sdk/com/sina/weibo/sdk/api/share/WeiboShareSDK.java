package com.sina.weibo.sdk.api.share;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Weibo SDK: its API accepts every request and logs the text and the image
 * file it was handed under the tag "Weibo"; nothing leaves the device.
 */
public class WeiboShareSDK {
	public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
		return new LoggingApi();
	}

	static class LoggingApi implements IWeiboShareAPI {
		public boolean registerApp() {
			return true;
		}

		public boolean sendRequest(SendMultiMessageToWeiboRequest request) {
			Log.i("Weibo", "text=" + request.multiMessage.textObject.text + " image="
					+ request.multiMessage.imageObject.imagePath);
			return true;
		}
	}
}
