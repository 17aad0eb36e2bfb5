/*
 * Closes the settings screen when its close control is clicked, returning to the screen that
 * started it.
 */
package com.brasalia.news.android.mobile;

import android.view.View;

class SettingsCloseListener implements View.OnClickListener {
    final ActivitySettings activity;

    SettingsCloseListener(ActivitySettings activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
        this.activity.finish();
    }
}
