/*
 * Shows the main activity's menu popup at the bottom-left of the window with the left slide
 * animation, then dims the background.
 */
package com.brasalia.news.android.mobile;

import android.view.Gravity;
import android.view.View;

/**
 * Opens the menu popup from the menu button.
 */
class MenuOpenListener implements View.OnClickListener {
    final MainActivity activity;

    MenuOpenListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.menuPopup.setAnimationStyle(R.style.PopupAnimationLeft);
        activity.menuPopup.showAtLocation((View) activity.findViewById(R.id.btn_menu), Gravity.BOTTOM | Gravity.LEFT, 0,
                0);
        // MenuDismissListener undoes this dimming with setBackgroundAlpha(false) when the popup
        // closes.
        activity.setBackgroundAlpha(true);
    }
}
