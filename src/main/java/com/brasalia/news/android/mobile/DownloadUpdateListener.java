/*
 * Positive-button handler of the update dialog: it fills a DownloadRequest from the version JSON
 * and the build channel, then hands it to the application's downloadApk.
 */
package com.brasalia.news.android.mobile;

import android.content.DialogInterface;
import android.util.Log;

import org.json.JSONObject;

/**
 * Starts downloading the new APK for an available update.
 */
class DownloadUpdateListener implements DialogInterface.OnClickListener {
    final VersionCheckTask task;
    private final JSONObject versionInfo;
    private final String channel;

    DownloadUpdateListener(VersionCheckTask task, JSONObject versionInfo, String channel) {
        this.task = task;
        this.versionInfo = versionInfo;
        this.channel = channel;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 直接下载
        try {
            NewsApplication app = (NewsApplication) task.activity.getApplication();
            JSONObject apkUrls = versionInfo.getJSONObject("apks");
            DownloadRequest request = new DownloadRequest();
            request.title = "会计资讯";
            request.packageName = "com.brasalia.news.android.mobile";
            // The apks object maps channel names to URLs; when the installed channel has no entry,
            // the URL stored under brasalia is used instead.
            if (apkUrls.has(channel)) {
                request.downloadUrl = apkUrls.getString(channel);
            } else {
                request.downloadUrl = apkUrls.getString("brasalia");
            }
            request.size = versionInfo.getLong("size");
            request.notificationId = 10006;
            request.iconResId = R.drawable.icon;
            app.downloadApk(request);
        } catch (Exception e) {
            // downloadApk is the last step, so a missing JSON key or a failed cast stops before
            // any download and is only logged.
            Log.d(task.activity.TAG, "download new app:" + e);
        }
    }
}
