package com.brasalia.news.android.mobile;

import android.content.DialogInterface;

class DialogCancelClickListener implements DialogInterface.OnClickListener {
	final AdClickListener dialog;
	
	DialogCancelClickListener(AdClickListener dialog) {
		this.dialog = dialog;
	}
	
	/**
	 * Nothing to do; the dialog closes itself after a button click.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
