/*
 * Text size handler that passes the extra large label 特大 to the owning activity's setFontSize and
 * then dismisses that activity's alert dialog.
 */
package com.brasalia.news.android.mobile;

import android.view.View;

/**
 * Listener for extra large text size selection.
 */
class TextSizeXLargeListener implements View.OnClickListener {
    final FontSizeClickListener owner;

    TextSizeXLargeListener(FontSizeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.setFontSize("特大");
        owner.activity.alertDialog.dismiss();
    }
}
