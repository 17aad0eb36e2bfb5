/*
 * Opens the about-us screen from the settings screen on click, by starting ActivityAboutus with an
 * explicit intent aimed at that class.
 */
package com.brasalia.news.android.mobile;

import android.content.Intent;
import android.view.View;

class AboutUsClickListener implements View.OnClickListener {
    final ActivitySettings activity;

    AboutUsClickListener(ActivitySettings activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
        Intent intent = new Intent(this.activity, ActivityAboutus.class);
        this.activity.startActivity(intent);
    }
}
