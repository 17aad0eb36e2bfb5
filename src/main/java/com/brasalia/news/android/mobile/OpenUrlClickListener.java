/*
 * Dialog confirm action that takes the URL currently loaded in the owner activity's web view and
 * passes it to the activity's openExternalUrl.
 */
package com.brasalia.news.android.mobile;

import android.content.DialogInterface;

class OpenUrlClickListener implements DialogInterface.OnClickListener {
	final OpenWithBrowserListener owner;
	
	OpenUrlClickListener(OpenWithBrowserListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.owner.activity.openExternalUrl(this.owner.activity.webView.getUrl());

	}
}
