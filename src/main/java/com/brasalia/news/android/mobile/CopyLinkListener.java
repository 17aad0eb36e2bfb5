/*
 * Copies the current news URL to the system clipboard and confirms with a toast, picking the
 * clipboard API by platform level.
 */
package com.brasalia.news.android.mobile;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.os.Build;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

class CopyLinkListener implements View.OnClickListener {
    final ActivityNewsDetail activity;

    CopyLinkListener(ActivityNewsDetail activity) {
        this.activity = activity;
    }

	@Override
	@SuppressLint("NewApi")
	@SuppressWarnings({ "deprecation"})
	public void onClick(View v) {
		Log.d("Build","int="+Build.VERSION.SDK_INT);
		// Below Honeycomb only the android.text ClipboardManager exists; newer levels put a
		// ClipData labelled "url" through android.content.ClipboardManager.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB){
			ClipboardManager cmb = (ClipboardManager) this.activity.getSystemService(Context.CLIPBOARD_SERVICE); 
			cmb.setText(this.activity.newsUrl); 
		}else{
			android.content.ClipboardManager cmb = (android.content.ClipboardManager) this.activity.getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData clipData = ClipData.newPlainText("url",this.activity.newsUrl);
			cmb.setPrimaryClip(clipData);
		}
		Toast.makeText(this.activity.getApplication(), "资讯链接已复制到剪贴板", Toast.LENGTH_LONG).show();
	}
}
