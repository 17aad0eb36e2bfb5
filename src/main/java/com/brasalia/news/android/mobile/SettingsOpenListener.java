/*
 * Menu item handler that dismisses the main activity's menu popup first and then opens the
 * settings activity through an explicit intent.
 */
package com.brasalia.news.android.mobile;

import android.content.Intent;
import android.view.View;

/**
 * Opens the settings screen from the menu.
 */
class SettingsOpenListener implements View.OnClickListener {
    final MainActivity activity;

    SettingsOpenListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissMenu();
        Intent intent = new Intent(activity, ActivitySettings.class);
        activity.startActivity(intent);
    }
}
