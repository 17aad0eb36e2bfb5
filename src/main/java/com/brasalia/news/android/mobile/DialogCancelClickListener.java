/*
 * Dialog button listener that takes no action on a click; it stores its owning listener but never
 * reads it.
 */
package com.brasalia.news.android.mobile;

import android.content.DialogInterface;

class DialogCancelClickListener implements DialogInterface.OnClickListener {
	final OpenWithBrowserListener owner;
	
	DialogCancelClickListener(OpenWithBrowserListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
