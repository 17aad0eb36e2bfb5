/*
 * Text size handler that passes the small label 小 to the owning activity's setFontSize and then
 * dismisses that activity's alert dialog.
 */
package com.brasalia.news.android.mobile;

import android.view.View;

/**
 * Listener for small text size selection.
 */
class TextSizeSmallListener implements View.OnClickListener {
    final FontSizeClickListener owner;

    TextSizeSmallListener(FontSizeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.setFontSize("小");
        owner.activity.alertDialog.dismiss();
    }
}
