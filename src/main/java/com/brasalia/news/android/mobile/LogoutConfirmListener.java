/*
 * Logs out when the confirmation dialog's positive button is pressed, clearing the stored user
 * data, the activity's in-memory copies and the shown name.
 */
package com.brasalia.news.android.mobile;

import android.content.DialogInterface;

class LogoutConfirmListener implements DialogInterface.OnClickListener {
    final LogoutClickListener owner;

    LogoutConfirmListener(final LogoutClickListener owner) {
        this.owner = owner;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 清空配置文件的用户数据
		this.owner.activity.prefsEditor.putString("username", "");
		this.owner.activity.prefsEditor.putString("userid", "");
		// commit writes synchronously, so the cleared values are saved before the in-memory fields
		// and display are reset.
		this.owner.activity.prefsEditor.commit();  

		this.owner.activity.userId = "";
		this.owner.activity.userName = "";
		this.owner.activity.updateLogonName("", "");
	}
}
