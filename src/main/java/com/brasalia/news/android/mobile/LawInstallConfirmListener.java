/*
 * When the download dialog is confirmed, passes the activity's lawApp to downloadApk on the
 * application object, which must be a NewsApplication for the cast to hold.
 */
package com.brasalia.news.android.mobile;

import android.content.DialogInterface;

class LawInstallConfirmListener implements DialogInterface.OnClickListener {
	final LawInstallClickListener owner;
	
	LawInstallConfirmListener(LawInstallClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		((NewsApplication)this.owner.activity.getApplication()).downloadApk(this.owner.activity.lawApp);

	}
}
