package com.brasalia.news.android.mobile;

import android.content.DialogInterface;

/**
 * Handles the cancel button of the update dialog.
 */
class CancelUpdateListener implements DialogInterface.OnClickListener {
    final VersionCheckTask task;

    CancelUpdateListener(VersionCheckTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // do nothing
    }
}
