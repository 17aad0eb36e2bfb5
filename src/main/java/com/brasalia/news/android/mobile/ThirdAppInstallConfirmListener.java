package com.brasalia.news.android.mobile;

import android.content.DialogInterface;

class ThirdAppInstallConfirmListener implements DialogInterface.OnClickListener {
	final ThirdAppInstallClickListener owner;
	
	ThirdAppInstallConfirmListener(ThirdAppInstallClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		((NewsApplication)this.owner.activity.getApplication()).fetchNews(this.owner.activity.lawApp);

	}
}
