/*
 * Downloads an APK through the system DownloadManager and opens the installer for it. onCreate
 * registers a completion receiver. Each start command enqueues the URL from the signatureurl extra
 * into the app's external Downloads folder. The receiver acts only on the download whose id
 * matches, then stops the service, and onDestroy unregisters the receiver.
 */
package cn.dranora.dbmedical.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;

/**
 * 后台下载测量 APP：extra "signatureurl" 为安装包地址，交给系统 DownloadManager 下载，下完打开安装界面后停止。
 */
public class DownloadSignatureService extends Service {

    private DownloadManager downloadManager;
    /**
     * -1 means nothing has been enqueued yet. A later start command overwrites it, so only the
     * latest download is watched.
     */
    private long downloadId = -1;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Completions of any other download are ignored and leave the service running.
            if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
                return;
            }
            Uri apk = downloadManager.getUriForDownloadedFile(downloadId);
            // With no URI for the file, the installer is skipped, but the service still stops.
            if (apk != null) {
                // NEW_TASK is needed to start an activity from a service. The read grant lets the
                // installer open the content URI.
                Intent install = new Intent(Intent.ACTION_VIEW)
                        .setDataAndType(apk, "application/vnd.android.package-archive")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(install);
            }
            stopSelf();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The last path segment is both the notification title and the file name, so a URL ending
        // in app.apk saves as app.apk.
        Uri uri = Uri.parse(intent.getStringExtra("signatureurl"));
        DownloadManager.Request request = new DownloadManager.Request(uri)
                .setTitle(uri.getLastPathSegment())
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
        downloadId = downloadManager.enqueue(request);
        // If the process is killed, the service is not restarted.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
