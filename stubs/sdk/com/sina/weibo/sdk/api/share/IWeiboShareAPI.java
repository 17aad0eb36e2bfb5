package com.sina.weibo.sdk.api.share;

/**
 * Stand-in for the Weibo SDK's share interface (the SDK is not served by any registry).
 */
public interface IWeiboShareAPI {
	boolean registerApp();

	boolean sendRequest(SendMultiMessageToWeiboRequest request);
}
