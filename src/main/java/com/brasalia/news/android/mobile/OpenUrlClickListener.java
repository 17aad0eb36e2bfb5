package com.brasalia.news.android.mobile;

import android.content.DialogInterface;

class OpenUrlClickListener implements DialogInterface.OnClickListener {
	final AdClickListener dialog;
	
	OpenUrlClickListener(AdClickListener dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Opens whatever page the activity's webView currently shows, not a fixed address.
		this.dialog.activity.openExternalUrl(this.dialog.activity.webView.getUrl());

	}
}
