/*
 * Checks the server for a newer app version and offers an update dialog. The caller passes the
 * installed version code as the first execute argument. doInBackground stores that code, records
 * the check time in the versioncheck preferences and reads the version JSON as one string.
 * onPostExecute, on the UI thread, parses the JSON and, when its versionCode is higher, shows a
 * dialog whose confirm button hands the JSON and the build channel to DownloadUpdateListener and
 * whose cancel button does nothing.
 */
package com.brasalia.news.android.mobile;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONObject;

/**
 * Checks whether a newer app version is available.
 * APP版本升级检测 Async Task
 */
class VersionCheckTask extends AsyncTask<Integer, Void, String> {
    final MainActivity activity;
    /**
     * Written in doInBackground and read in onPostExecute; AsyncTask runs the latter after the
     * former, so the value is set by then.
     */
    int currentVersionCode;
    VersionCheckTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(Integer... params) {
        currentVersionCode = params[0];
        SharedPreferences info = activity.getSharedPreferences("versioncheck", Context.MODE_PRIVATE);
        Editor editor = info.edit();
        // lastcheck is written before the request, so a failed or unreachable check still counts
        // as a check.
        editor.putLong("lastcheck", System.currentTimeMillis());
        editor.commit();
        BasicHttpParams httpParams = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParams, 2000);
        // The connect and read timeouts are both 2000 ms.
        HttpConnectionParams.setSoTimeout(httpParams, 2000);
        HttpClient httpclient = new DefaultHttpClient(httpParams);
        StringBuffer jsonStr = new StringBuffer();
        HttpGet request = new HttpGet("https://www.news.example/app/news/version.jsp");
        try {
            HttpResponse response = httpclient.execute(request);
            HttpEntity entity = response.getEntity();
            InputStream content = entity.getContent();
            BufferedReader buffer = new BufferedReader(new InputStreamReader(
                    content));
            String s = "";
            while ((s = buffer.readLine()) != null) {
                // Lines are appended without separators; for a JSON body this drops only the
                // whitespace between tokens.
                jsonStr.append(s);
            }
        } catch (Exception e) {
        } finally {
            // Any network error is swallowed above, so the method returns whatever was read,
            // possibly an empty string, and the shutdown here still runs.
            httpclient.getConnectionManager().shutdown();
        }
        return jsonStr.toString();
    }

    /**
     * 显示弹出的Dialog对话框
     */
    @SuppressLint("NewApi")
    @Override
    protected void onPostExecute(String result) {
        // An empty result means nothing was read, so no dialog is shown; a partial or non-JSON
        // body makes the JSONObject constructor throw, and the empty catch below absorbs it.
        boolean updated = !"".equals(result);
        try {
            if (updated) {
                JSONObject json = new JSONObject(result);
                // Example: with installed code 12, a server versionCode of 13 shows the dialog,
                // while 12 or 11 does nothing.
                int newVersionCode = json.getInt("versionCode");
                // 检查新版本的版本Code
                if (newVersionCode > currentVersionCode) {
                    // 读取渠道
                    PackageManager packageManager = activity.getPackageManager();
                    ApplicationInfo applicationInfo = packageManager
                            .getApplicationInfo(activity.getPackageName(),
                            PackageManager.GET_META_DATA);
                    // The channel comes from the application's meta-data; DownloadUpdateListener
                    // uses it to pick the APK URL and falls back when the apks object has no entry
                    // for it.
                    String channel = applicationInfo.metaData
                            .getString("UMENG_CHANNEL");
                    // 判断版本提示框的样式
                    AlertDialog alertDialog = null;
                    // Builds before Honeycomb get the plain builder because the two-argument theme
                    // constructor exists only from that API level.
                    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                        // 低于3.0版本
                        alertDialog = new AlertDialog.Builder(activity).create();
                    } else {
                        // 自定义样式
                        alertDialog = new AlertDialog.Builder(activity, R.style.AlertDialogCustom).create();
                    }
                    // 版本新功能
                    alertDialog.setTitle("软件版本升级："
                            + json.getString("versionName"));
                    // The message is the update date, a newline, then the update notes from the
                    // same JSON.
                    String message = "更新日期：" + json.getString("updateDate") + "\n"
                            + json.getString("updateInfo");
                    alertDialog.setMessage(message);
                    // Confirm starts the download through DownloadUpdateListener; cancel uses
                    // CancelUpdateListener, whose onClick is empty.
                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确认",
                            new DownloadUpdateListener(this, json, channel));
                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
                            new CancelUpdateListener(this));
                    // 点击Dialog之外的区域，阻止关掉Dialog
                    alertDialog.setCanceledOnTouchOutside(false);
                    // Because outside touches are disabled above, the dialog closes only through
                    // its buttons or the back key.
                    alertDialog.show();
                }
            }
        } catch (Exception e) {
        }

    }
}
