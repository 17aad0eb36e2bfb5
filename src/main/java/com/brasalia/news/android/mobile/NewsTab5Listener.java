/*
 * Tab handler that shows news category 5 by calling the main activity's showCategory with that
 * fixed index.
 */
package com.brasalia.news.android.mobile;

import android.view.View;

/**
 * Switches the news list to category 5.
 */
class NewsTab5Listener implements View.OnClickListener {
    final MainActivity activity;

    NewsTab5Listener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showCategory(5);
    }
}
