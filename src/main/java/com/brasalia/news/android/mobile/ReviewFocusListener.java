/*
 * Calls updateReviewButton(false) while the comment box has focus or still holds text, and calls
 * updateReviewButton(true) only once the box loses focus while empty.
 */
package com.brasalia.news.android.mobile;

import android.view.View;

class ReviewFocusListener implements View.OnFocusChangeListener {
	final ActivityNewsDetail activity;

	ReviewFocusListener(ActivityNewsDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {

		if (hasFocus) {
			activity.updateReviewButton(false);
		} else {
			if (activity.reviewEditText.getText().length() > 0) {
				activity.updateReviewButton(false);
			} else {
				activity.updateReviewButton(true);
			}
		}
	}

}
