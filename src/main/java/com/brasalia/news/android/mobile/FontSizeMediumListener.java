/*
 * Passes the medium label 中 to the activity's setFontSize through the owning click listener, then
 * closes that activity's alert dialog.
 */
package com.brasalia.news.android.mobile;

import android.view.View;

/**
 * Listener for medium font selection.
 */
class FontSizeMediumListener implements View.OnClickListener {
    final FontSizeClickListener owner;

    FontSizeMediumListener(FontSizeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.setFontSize("中");
        owner.activity.alertDialog.dismiss();
    }
}
