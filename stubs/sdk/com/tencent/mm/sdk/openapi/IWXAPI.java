package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the WeChat SDK's API interface (the SDK is not served by any registry).
 */
public interface IWXAPI {
	boolean registerApp(String appId);

	int getWXAppSupportAPI();

	boolean sendReq(SendMessageToWX.Req req);
}
