package com.brasalia.news.android.mobile;

import android.content.DialogInterface;

class FirstAppInstallCancelListener implements DialogInterface.OnClickListener {
	final FirstAppInstallClickListener owner;
	
	FirstAppInstallCancelListener(FirstAppInstallClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
