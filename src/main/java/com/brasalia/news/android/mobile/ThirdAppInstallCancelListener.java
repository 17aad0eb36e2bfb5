package com.brasalia.news.android.mobile;

import android.content.DialogInterface;

class ThirdAppInstallCancelListener implements DialogInterface.OnClickListener {
	final ThirdAppInstallClickListener owner;
	
	ThirdAppInstallCancelListener(ThirdAppInstallClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
