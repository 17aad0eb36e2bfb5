package com.brasalia.news.android.mobile;

import android.content.DialogInterface;

class SecondAppInstallCancelListener implements DialogInterface.OnClickListener {
	final SecondAppInstallClickListener owner;
	
	SecondAppInstallCancelListener(SecondAppInstallClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
