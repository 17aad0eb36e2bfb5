package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.social.UMPlatformData;

/**
 * Stand-in for the Umeng analytics SDK, which no registry serves: it logs the events it is
 * handed under the tag "Umeng" and sends nothing.
 */
public class MobclickAgent {
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void setDebugMode(boolean debug) {
	}

	public static void onSocialEvent(Context context, String comment, UMPlatformData data) {
		Log.d("Umeng", "social event " + data.media + ": " + comment);
	}
}
