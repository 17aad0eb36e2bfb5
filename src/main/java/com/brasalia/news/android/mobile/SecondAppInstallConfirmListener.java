package com.brasalia.news.android.mobile;

import android.content.DialogInterface;

class SecondAppInstallConfirmListener implements DialogInterface.OnClickListener {
	final SecondAppInstallClickListener owner;
	
	SecondAppInstallConfirmListener(SecondAppInstallClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		((NewsApplication)this.owner.activity.getApplication()).fetchNews(this.owner.activity.shiyeApp);

	}
}
