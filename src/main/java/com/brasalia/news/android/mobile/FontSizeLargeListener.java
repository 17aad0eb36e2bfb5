/*
 * Passes the large label 大 to the activity's setFontSize through the owning click listener, then
 * closes that activity's alert dialog.
 */
package com.brasalia.news.android.mobile;

import android.view.View;

/**
 * Listener for large font selection.
 */
class FontSizeLargeListener implements View.OnClickListener {
    final FontSizeClickListener owner;

    FontSizeLargeListener(FontSizeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.setFontSize("大");
        owner.activity.alertDialog.dismiss();
    }
}
