/*
 * Handles the cancel button of the download dialog by doing nothing: AlertDialog closes itself
 * after a button press, so no download starts.
 */
package com.brasalia.news.android.mobile;

import android.content.DialogInterface;

class GaokuaiInstallCancelListener implements DialogInterface.OnClickListener {
	final GaokuaiInstallClickListener owner;
	
	GaokuaiInstallCancelListener(GaokuaiInstallClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
