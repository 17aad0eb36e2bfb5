/*
 * Opens the share menu at the bottom of the detail screen, dimming the window while it shows.
 */
package com.brasalia.news.android.mobile;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

class SharePopupOpenListener implements View.OnClickListener {
	final ActivityNewsDetail activity;

	SharePopupOpenListener(ActivityNewsDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Built once and kept on the activity. Focusable and outside-touchable with a background
		// set, so a tap outside or back closes it and fires the dismiss listener that undims.
		if (activity.shareMenuPopup == null) {
			activity.shareMenuPopup = new PopupWindow(
					activity.shareMenuView,
					LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);

			activity.shareMenuPopup.setFocusable(true);
			activity.shareMenuPopup.setOutsideTouchable(true);
			activity.shareMenuPopup.setBackgroundDrawable(activity
					.getResources().getDrawable(R.drawable.bg_pop_share));
			activity.shareMenuPopup
					.setOnDismissListener(new SharePopupDismissListener(this));
		}
		// The window is dimmed on each open, paired with undimming in SharePopupDismissListener.
		activity.setWindowDimmed(true);
		activity.shareMenuPopup.setAnimationStyle(R.style.PopupAnimationBottom);
		activity.shareMenuPopup.showAtLocation(activity.webView, Gravity.BOTTOM
				| Gravity.LEFT, 0, 0);
	}

}
