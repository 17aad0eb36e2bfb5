/*
 * Click handler that finishes the ActivityAd it was built with, so a click on any attached view
 * closes that screen.
 */
package com.brasalia.news.android.mobile;

import android.view.View;

/**
 * Closes the ad screen.
 */
class AdCloseListener implements View.OnClickListener {
    final ActivityAd activity;

    AdCloseListener(ActivityAd activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
