/*
 * Tab handler that shows news category 0 by calling the main activity's showCategory with that
 * fixed index.
 */
package com.brasalia.news.android.mobile;

import android.view.View;

/**
 * Switches the news list to category 0.
 */
class NewsTab0Listener implements View.OnClickListener {
    final MainActivity activity;

    NewsTab0Listener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showCategory(0);
    }
}
