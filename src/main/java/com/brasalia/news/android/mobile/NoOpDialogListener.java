/*
 * Dialog button handler whose onClick does nothing, for buttons that need a listener but no
 * action; the owner is only stored.
 */
package com.brasalia.news.android.mobile;

import android.content.DialogInterface;

/**
 * Listener for empty dialog buttons.
 */
class NoOpDialogListener implements DialogInterface.OnClickListener {
    final FontSizeClickListener owner;

    NoOpDialogListener(FontSizeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // do nothing
    }
}
