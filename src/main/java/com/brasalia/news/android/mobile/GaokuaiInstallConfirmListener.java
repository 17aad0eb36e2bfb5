/*
 * When the download dialog is confirmed, passes the activity's gaokuaiApp to downloadApk on the
 * application object, which must be a NewsApplication for the cast to hold.
 */
package com.brasalia.news.android.mobile;

import android.content.DialogInterface;

class GaokuaiInstallConfirmListener implements DialogInterface.OnClickListener {
	final GaokuaiInstallClickListener owner;
	
	GaokuaiInstallConfirmListener(GaokuaiInstallClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		((NewsApplication)this.owner.activity.getApplication()).downloadApk(this.owner.activity.gaokuaiApp);

	}
}
