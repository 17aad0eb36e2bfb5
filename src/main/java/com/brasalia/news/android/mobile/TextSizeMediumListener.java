/*
 * Text size handler that passes the medium label 中 to the owning activity's setFontSize and then
 * dismisses that activity's alert dialog.
 */
package com.brasalia.news.android.mobile;

import android.view.View;

/**
 * Listener for medium text size selection.
 */
class TextSizeMediumListener implements View.OnClickListener {
    final FontSizeClickListener owner;

    TextSizeMediumListener(FontSizeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.setFontSize("中");
        owner.activity.alertDialog.dismiss();
    }
}
