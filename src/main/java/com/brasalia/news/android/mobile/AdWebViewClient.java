/*
 * A WebViewClient holding ActivityAd that overrides nothing, so all page handling stays default.
 */
package com.brasalia.news.android.mobile;

import android.webkit.WebViewClient;

class AdWebViewClient extends WebViewClient {
    final ActivityAd activity;

    AdWebViewClient(ActivityAd activity) {
        this.activity = activity;
    }
}
