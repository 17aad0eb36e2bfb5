package com.brasalia.news.android.mobile;

import android.content.DialogInterface;

class FirstAppInstallConfirmListener implements DialogInterface.OnClickListener {
	final FirstAppInstallClickListener owner;
	
	FirstAppInstallConfirmListener(FirstAppInstallClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		((NewsApplication)this.owner.activity.getApplication()).fetchNews(this.owner.activity.gaokuaiApp);

	}
}
