package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.util.Set;

/**
 * Stand-in for the JPush push SDK, which no registry serves. It keeps the push state and the
 * alias it is handed and logs each call under the tag "JPush"; no push server is reached.
 */
public class JPushInterface {
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

	public static boolean pushStopped = false;
	public static String alias;

	public static void setDebugMode(boolean debug) {
		Log.d("JPush", "setDebugMode " + debug);
	}

	public static void init(Context context) {
		Log.d("JPush", "init " + context.getPackageName());
	}

	public static void setStatisticsEnable(boolean enable) {
		Log.d("JPush", "setStatisticsEnable " + enable);
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void stopPush(Context context) {
		pushStopped = true;
		Log.d("JPush", "stopPush");
	}

	public static void resumePush(Context context) {
		pushStopped = false;
		Log.d("JPush", "resumePush");
	}

	public static void setAliasAndTags(Context context, String alias, Set<String> tags) {
		JPushInterface.alias = alias;
		Log.d("JPush", "setAliasAndTags " + alias + " " + tags);
	}
}
