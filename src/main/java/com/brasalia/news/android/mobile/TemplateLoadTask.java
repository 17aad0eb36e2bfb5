/*
 * Refreshes the news template while the splash screen shows. onPreExecute decides from the stored
 * lastupdate time whether a download is needed, doInBackground fetches the HTML when it is, and
 * onPostExecute stores it in the newstemplate preferences. Whether or not anything was fetched,
 * onPostExecute then marks the splash work done and goes to the main screen if SplashTimerTask has
 * already set timerFinished; otherwise the timer makes that call, so the main screen opens after
 * the later of the two.
 */
package com.brasalia.news.android.mobile;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Fetches and caches the news template from the server.
 */
class TemplateLoadTask extends AsyncTask<Void, Void, String> {
    /**
     * Set in onPreExecute, which runs on the UI thread before doInBackground, so the background
     * step sees the fresh value.
     */
    private boolean cached = false;
    final ActivitySplash owner;

    TemplateLoadTask(ActivitySplash owner) {
        this.owner = owner;
    }

    @Override
    protected String doInBackground(Void... options) {
        if (!cached) {
            HttpClient httpclient = null;
            try {
                // 设置请求超时 2 秒钟
                HttpParams httpParams = new BasicHttpParams();
                // A 2000 ms connect timeout and the 1000 ms read timeout below keep a slow server
                // from holding the splash screen for long.
                HttpConnectionParams.setConnectionTimeout(httpParams, 2000);

                // 设置等待数据超时 1 秒钟
                HttpConnectionParams.setSoTimeout(httpParams, 1000);

                // HttpClient 接口声明了 Http 请求的执行合约.
                httpclient = new DefaultHttpClient(httpParams);
                HttpGet request = new HttpGet(
                        "https://api.news.example/app/news/newstemplate.html");
                HttpResponse response = httpclient.execute(request);
                // Any status other than 200 returns null, so nothing is stored and the saved copy
                // stays in use.
                if (response.getStatusLine().getStatusCode() != 200) {
                    return null;
                }
                HttpEntity entity = response.getEntity();
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(entity.getContent()));
                StringBuffer sb = new StringBuffer();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    // readLine strips line endings, so each line is rejoined with \r\n; a body
                    // with lines a and b becomes a\r\nb\r\n.
                    sb.append(line).append("\r\n");
                }
                // An empty body falls through to the final null and is treated like a failed
                // download.
                if (sb.length() > 0) {
                    return sb.toString();
                }
            } catch (Exception e) {
                // do not anything
            } finally {
                // The connection manager is shut down on every path, including the early returns
                // inside the try.
                if (httpclient != null) {
                    httpclient.getConnectionManager().shutdown();
                }
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        // save template
        if (result != null) {
            // save into shared prefs
            SharedPreferences setting = owner.getSharedPreferences(
                    "newstemplate", Context.MODE_PRIVATE);
            Editor editor = setting.edit();
            editor.putString("content", result);
            // lastupdate is written only after a successful fetch, so a failed one leaves the old
            // time and the next launch tries again.
            editor.putLong("lastupdate", System.currentTimeMillis());
            editor.commit();
            Log.d("template", result);
        }
        // continue to the main screen once the timer has also finished
        owner.splashFinished = true;
        // SplashTimerTask does the mirror steps: it sets timerFinished and then checks
        // splashFinished before moving on.
        if (owner.timerFinished) {
            owner.goToMain();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // check when the template in the prefs was last updated
        SharedPreferences setting = owner.getSharedPreferences("newstemplate",
                Context.MODE_PRIVATE);
        // A missing entry reads as 0, so on the first launch the age is huge and a download is
        // forced.
        long lastUpdate = setting.getLong("lastupdate", 0);
        // if not updated within 7 days.
        if (System.currentTimeMillis() - lastUpdate > 604800000L) {
            // 604800000 ms is 7 × 24 × 3600 × 1000, so a template saved six days ago is kept and
            // one saved eight days ago is fetched again.
            cached = false;
        } else {
            cached = true;
        }
    }
}
