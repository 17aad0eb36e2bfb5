package com.brasalia.news.android.mobile;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;

/**
 * Exposes a minimal JavaScript bridge so template links can open native news pages.
 * 供JS调用native的方法，当前只有展示新闻文章内容
 */
public class NewsJsBridge {
    private Context context;

    public NewsJsBridge(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void showNews(int id) {
        // 新闻详情
        Intent intent = new Intent(context, ActivityNewsDetail.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
        Log.d("JsObj", "showNews:" + id);
    }
}
