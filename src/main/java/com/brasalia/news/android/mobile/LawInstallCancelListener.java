/*
 * Handles the download dialog's cancel button by doing nothing: the dialog closes itself after a
 * button press, so nothing is fetched.
 */
package com.brasalia.news.android.mobile;

import android.content.DialogInterface;

class LawInstallCancelListener implements DialogInterface.OnClickListener {
	final LawInstallClickListener owner;
	
	LawInstallCancelListener(LawInstallClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
