/*
 * When the download dialog is confirmed, passes the activity's shiyeApp to downloadApk on the
 * application object, which must be a NewsApplication for the cast to hold.
 */
package com.brasalia.news.android.mobile;

import android.content.DialogInterface;

class ShiyeInstallConfirmListener implements DialogInterface.OnClickListener {
	final ShiyeInstallClickListener owner;
	
	ShiyeInstallConfirmListener(ShiyeInstallClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		((NewsApplication)this.owner.activity.getApplication()).downloadApk(this.owner.activity.shiyeApp);

	}
}
