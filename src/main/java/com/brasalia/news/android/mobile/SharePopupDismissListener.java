/*
 * Undims the detail window whenever the share popup closes, reaching the activity through the
 * SharePopupOpenListener that created it.
 */
package com.brasalia.news.android.mobile;

import android.widget.PopupWindow;

class SharePopupDismissListener implements PopupWindow.OnDismissListener {
	final SharePopupOpenListener opener;

	SharePopupDismissListener(SharePopupOpenListener opener) {
		this.opener = opener;
	}

	@Override
	public void onDismiss() {
		opener.activity.setWindowDimmed(false);
	}

}
