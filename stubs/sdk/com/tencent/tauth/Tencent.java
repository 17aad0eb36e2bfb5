package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the QQ SDK (not served by any registry): it accepts every share, logs what it
 * was handed under the tag "QQ" and reports success to the listener; nothing leaves the device.
 */
public class Tencent {
	public static Tencent createInstance(String appId, Context context) {
		return new Tencent();
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		Log.i("QQ", "qzone=" + params.getInt("cflag") + " title=" + params.getString("title") + " url="
				+ params.getString("targetUrl") + " text=" + params.getString("summary"));
		listener.onComplete(params);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
