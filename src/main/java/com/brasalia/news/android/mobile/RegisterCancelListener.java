/*
 * Closes the registration screen without submitting anything when the cancel control is clicked.
 */
package com.brasalia.news.android.mobile;

import android.view.View;

class RegisterCancelListener implements View.OnClickListener {
    final ActivityReg activity;

    RegisterCancelListener(ActivityReg activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
