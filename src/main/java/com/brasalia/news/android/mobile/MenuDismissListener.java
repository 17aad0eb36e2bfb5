package com.brasalia.news.android.mobile;

import android.widget.PopupWindow;

/**
 * Restores the background after the menu popup closes.
 */
class MenuDismissListener implements PopupWindow.OnDismissListener {
    final MainActivity activity;

    MenuDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.setBackgroundAlpha(false);
    }
}
