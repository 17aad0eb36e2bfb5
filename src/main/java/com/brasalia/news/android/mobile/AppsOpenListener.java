/*
 * Menu item handler that first dismisses the main activity's menu popup and then starts the apps
 * activity with an explicit intent.
 */
package com.brasalia.news.android.mobile;

import android.content.Intent;
import android.view.View;

/**
 * Opens the apps screen from the menu.
 */
class AppsOpenListener implements View.OnClickListener {
    final MainActivity activity;

    AppsOpenListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissMenu();
        Intent intent = new Intent(activity, ActivityApps.class);
        activity.startActivity(intent);
    }
}
