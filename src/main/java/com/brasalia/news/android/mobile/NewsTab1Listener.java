/*
 * Tab handler that shows news category 1 by calling the main activity's showCategory with that
 * fixed index.
 */
package com.brasalia.news.android.mobile;

import android.view.View;

/**
 * Switches the news list to category 1.
 */
class NewsTab1Listener implements View.OnClickListener {
    final MainActivity activity;

    NewsTab1Listener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showCategory(1);
    }
}
