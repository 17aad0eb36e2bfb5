/*
 * Tab handler that shows news category 3 by calling the main activity's showCategory with that
 * fixed index.
 */
package com.brasalia.news.android.mobile;

import android.view.View;

/**
 * Switches the news list to category 3.
 */
class NewsTab3Listener implements View.OnClickListener {
    final MainActivity activity;

    NewsTab3Listener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showCategory(3);
    }
}
