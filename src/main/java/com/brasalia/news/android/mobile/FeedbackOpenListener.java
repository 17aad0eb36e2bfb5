/*
 * Menu item handler that dismisses the main activity's menu popup first and then opens the
 * feedback activity through an explicit intent.
 */
package com.brasalia.news.android.mobile;

import android.content.Intent;
import android.view.View;

/**
 * Opens the feedback screen from the menu.
 */
class FeedbackOpenListener implements View.OnClickListener {
    final MainActivity activity;

    FeedbackOpenListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissMenu();
        Intent intent = new Intent(activity, ActivityFeedback.class);
        activity.startActivity(intent);
    }
}
