/*
 * Negative-button handler for the logout confirmation dialog; it does nothing, so the user stays
 * logged in as the dialog closes.
 */
package com.brasalia.news.android.mobile;

import android.content.DialogInterface;

class LogoutCancelListener implements DialogInterface.OnClickListener {
    final LogoutClickListener owner;

    LogoutCancelListener(LogoutClickListener owner) {
        this.owner = owner;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 无操作取消
	}
}
