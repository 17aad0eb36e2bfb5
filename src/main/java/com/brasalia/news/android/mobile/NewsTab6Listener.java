/*
 * Tab handler that shows news category 6 by calling the main activity's showCategory with that
 * fixed index.
 */
package com.brasalia.news.android.mobile;

import android.view.View;

/**
 * Switches the news list to category 6.
 */
class NewsTab6Listener implements View.OnClickListener {
    final MainActivity activity;

    NewsTab6Listener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showCategory(6);
    }
}
