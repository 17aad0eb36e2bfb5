/*
 * Reloads the list by passing the main activity's current category back to showCategory, so the
 * tab already shown is shown again.
 */
package com.brasalia.news.android.mobile;

import android.view.View;

/**
 * Reloads the current news tab.
 */
class CurrentTabListener implements View.OnClickListener {
    final MainActivity activity;

    CurrentTabListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showCategory(activity.currentCategory);
    }
}
