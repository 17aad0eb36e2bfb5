package com.tencent.mm.sdk.openapi;

import android.util.Log;

/**
 * Stand-in for the WeChat SDK: its API accepts every request and logs what it was handed
 * (scene, title, url, text) under the tag "WeChat"; nothing leaves the device.
 */
public class WXAPIFactory {
	public static IWXAPI createWXAPI(android.content.Context context, String appId, boolean checkSignature) {
		return new LoggingApi();
	}

	static class LoggingApi implements IWXAPI {
		public boolean registerApp(String appId) {
			return true;
		}

		public int getWXAppSupportAPI() {
			return 0x21020001;
		}

		public boolean sendReq(SendMessageToWX.Req req) {
			WXWebpageObject page = (WXWebpageObject) req.message.mediaObject;
			Log.i("WeChat", "scene=" + req.scene + " title=" + req.message.title + " url="
					+ page.webpageUrl + " text=" + req.message.description);
			return true;
		}
	}
}
