/*
 * Handles the download dialog's cancel button by doing nothing: AlertDialog dismisses itself after
 * a button press, so no download begins.
 */
package com.brasalia.news.android.mobile;

import android.content.DialogInterface;

class ShiyeInstallCancelListener implements DialogInterface.OnClickListener {
	final ShiyeInstallClickListener owner;
	
	ShiyeInstallCancelListener(ShiyeInstallClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
