/*
 * Tab handler that shows news category 4 by calling the main activity's showCategory with that
 * fixed index.
 */
package com.brasalia.news.android.mobile;

import android.view.View;

/**
 * Switches the news list to category 4.
 */
class NewsTab4Listener implements View.OnClickListener {
    final MainActivity activity;

    NewsTab4Listener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showCategory(4);
    }
}
