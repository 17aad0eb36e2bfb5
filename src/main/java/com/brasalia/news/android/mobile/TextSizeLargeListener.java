/*
 * Text size handler that passes the large label 大 to the owning activity's setFontSize and then
 * dismisses that activity's alert dialog.
 */
package com.brasalia.news.android.mobile;

import android.view.View;

/**
 * Listener for large text size selection.
 */
class TextSizeLargeListener implements View.OnClickListener {
    final FontSizeClickListener owner;

    TextSizeLargeListener(FontSizeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.setFontSize("大");
        owner.activity.alertDialog.dismiss();
    }
}
