/*
 * Passes the small label 小 to the activity's setFontSize through the owning click listener, then
 * closes that activity's alert dialog.
 */
package com.brasalia.news.android.mobile;

import android.view.View;

/**
 * Listener for small font selection.
 */
class FontSizeSmallListener implements View.OnClickListener {
    final FontSizeClickListener owner;

    FontSizeSmallListener(FontSizeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.setFontSize("小");
        owner.activity.alertDialog.dismiss();
    }
}
