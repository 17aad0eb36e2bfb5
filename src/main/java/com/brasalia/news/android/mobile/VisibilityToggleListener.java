/*
 * Flips the stored target view between GONE and VISIBLE on each click; a target that is INVISIBLE
 * counts as shown and becomes GONE.
 */
package com.brasalia.news.android.mobile;

import android.view.View;

/**
 * Toggles visibility of a panel.
 */
class VisibilityToggleListener implements View.OnClickListener {
    final MainActivity activity;
    private final View target;

    VisibilityToggleListener(MainActivity activity, View target) {
        this.activity = activity;
        this.target = target;
    }
    @Override
    public void onClick(View v) {
        if (target.getVisibility() == View.GONE) {
            target.setVisibility(View.VISIBLE);
        } else {
            target.setVisibility(View.GONE);
        }
    }
}
