/*
 * Downloads one APK over HTTP into the app's external downloads directory, shows its progress in
 * an ongoing notification, then either opens the package installer on the file or shows an error
 * toast. The AsyncTask phases share state through the fields. onPreExecute runs on the UI thread
 * and sets cacheDir, startTime and the application's downloading flag. doInBackground forwards to
 * downloadApk, whose published byte counts reach showProgress through onProgressUpdate.
 * onPostExecute hands the result code to onDownloadFinished. execute must be given a
 * DownloadRequest array, and only its first element is used.
 */
package com.brasalia.news.android.mobile;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

class ApkDownloadTask extends AsyncTask {
	final NewsApplication application;
	DownloadRequest updateInfo;
	int notificationId;
	File apkFile;
	File cacheDir;
	long startTime;
	
	ApkDownloadTask(NewsApplication app) {
		application = app;
	}
	
	/**
	 * Returns 1 when the copy completes, 0 when any exception escapes the copy, and -1 when
	 * onPreExecute found no external files directory.
	 */
	protected Integer downloadApk(DownloadRequest... updates) {
        int result = 1;
		updateInfo = updates[0];
		notificationId = updateInfo.notificationId;
		if (cacheDir!=null) {
            // The file is named after the package, so downloading the same package again
            // overwrites the earlier file.
            apkFile = new File(cacheDir + "/" + updateInfo.packageName + ".apk");
            BufferedInputStream bis = null;
            BufferedOutputStream bos = null;
            try {
                URL url = new URL(updateInfo.downloadUrl);
                bis = new BufferedInputStream(url.openStream());
                bos = new BufferedOutputStream(new FileOutputStream(apkFile));
                byte[] buffer = new byte[1024];
                int len;
                long count = 0;
                int progressCount = 0;
                // Publishing 0 first makes the notification appear before any data arrives.
                publishProgress(new Long[]{0L});
                while(true) {
                	len = bis.read(buffer);
                    if (len<=0){
                        break;
                    }
                    bos.write(buffer, 0, len);
                    count += len;
                    progressCount ++;
                    // A progress update goes out after every 100 reads, and only when the total
                    // size is known. With full 1024-byte reads, the first update reports 102400.
                    if(updateInfo.size>0 && progressCount>=100){
                        publishProgress(new Long[]{count});
                        progressCount = 0;
                    }
                }
                bis.close();
                bos.close();
            } catch (Exception e) {
                // any other result shows the download failure message
                result = 0;
            } finally {
                // Closing errors are swallowed here so that they cannot overwrite the result code
                // already chosen.
                try { if (bis != null) bis.close(); } catch (Exception e) {}
                try { if (bos != null) bos.close(); } catch (Exception e) {}
            }			
		}else{
			result = -1;
		}
		return result;
	}

	protected void onDownloadFinished(Integer result) {
		// The notification and the downloading flag are cleared before branching, so every outcome
		// leaves the application ready for another download.
		application.notificationManager.cancel(notificationId);
		application.downloading = false;
		if(result == 1) {
            Uri uri = Uri.fromFile(apkFile);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // NEW_TASK is required because the installer is started from the application context
            // rather than from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            application.startActivity(intent);
	   }else if (result == -1) {
		   Toast.makeText(application, "没有找到存储卡，不能下载", Toast.LENGTH_LONG).show();
	   }else{
		   Toast.makeText(application, "软件下载失败", Toast.LENGTH_LONG).show();
	   }		
	}
	
	protected void showProgress(Long... progress) {
        Notification notification;
	    NotificationCompat.Builder builder = new NotificationCompat.Builder(application.getApplicationContext());    
	    long currentSize = progress[0];
	    int percent;
	    // Size is shown in thousands of bytes and percent is derived from the known size. For
	    // example, 512000 of 2048000 bytes shows "512K" at 25%.
	    String sizeText = Long.toString(currentSize/1000) + "K";
	    if (updateInfo.size > 0) {
	        percent = (int) (currentSize*100/updateInfo.size);
	    } else {
	        percent = 0;
	    }
	    // setWhen uses the fixed start time, so the notification's timestamp stays the same across
	    // updates.
	    builder.setContentTitle(updateInfo.title).setContentText("正在下载..."+sizeText)
	    .setProgress(100, percent, false)
	    .setOngoing(true)
	    .setWhen(startTime)
	    .setSmallIcon(updateInfo.iconResId);

        // Tapping the progress notification opens ActivityApps.
        Intent intent = new Intent(application.getApplicationContext(), ActivityApps.class);
        PendingIntent contentIntent = PendingIntent.getActivity(application.getApplicationContext(),
                0,
                intent,
                0);

        builder.setContentIntent(contentIntent);

        notification = builder.build();
    	application.notificationManager.notify(notificationId, notification);
    }
	
    /**
     * The raw AsyncTask passes Object arrays, so params must really be a DownloadRequest[] or this
     * cast throws.
     */
    @Override
    protected Object doInBackground(Object... params) {
        return downloadApk((DownloadRequest[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onDownloadFinished((Integer) result);
    }

    @Override
    protected void onPreExecute() {
    	// A null directory here, when external storage is unavailable, is what makes downloadApk
    	// return -1.
    	cacheDir = application.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
    	startTime = System.currentTimeMillis();
        application.downloading = true;
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        showProgress((Long[]) values);
    }
}
