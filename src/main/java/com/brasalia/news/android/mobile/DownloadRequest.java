package com.brasalia.news.android.mobile;

/**
 * Carries the data needed to download an APK.
 * 存储下载请求的内容
 */
public class DownloadRequest {
    public String title;
    public int iconResId;
    public String packageName;
    public String downloadUrl;
    public long size;
    public int notificationId;
}
