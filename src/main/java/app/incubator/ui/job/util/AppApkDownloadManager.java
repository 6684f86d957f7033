/*
 * Wraps the system DownloadManager to queue an APK download into this app's external-files
 * Downloads folder, and to look that download up again by id for its local URI, its content URI
 * and its status. A single shared instance is handed out by getInstance. Callers keep the id
 * returned by startDownload and pass it back to the query methods to follow the same download.
 */
package app.incubator.ui.job.util;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import timber.log.Timber;

public class AppApkDownloadManager {

    /**
     * Created lazily by the first getInstance call. Later calls return it and ignore the Context
     * they pass.
     */
    private static AppApkDownloadManager instance;

    private DownloadManager downloadManager;

    private Context context;

    public AppApkDownloadManager(Context context) {
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Only the application context is kept, so the shared instance does not hold on to an
        // Activity.
        this.context = context.getApplicationContext();
    }

    public static AppApkDownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new AppApkDownloadManager(context);
        }

        return instance;
    }

    public long startDownload(String url, String title, String description, String appName) {
        Timber.i("apk:startDownload, uri: %s, title: %s, description: %s, appName: %s", url, title, description, appName);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        //允许使用的网络类型，这里是移动网络和wifi都可以
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        // The notification shows while the download runs and stays after it completes, so the user
        // can tap the finished file.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        //设置下载的位置,放在Android/data/包名/files/Download下面
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, appName + ".apk");
        request.setTitle(title);
        request.setDescription(description);

        // enqueue returns the id the system assigns. That id is the key that getDownloadPath,
        // getDownloadStatus and getDownloadUri expect.
        return downloadManager.enqueue(request);
    }

    /**
     * Returns the COLUMN_LOCAL_URI value as a URI string, not a bare path, so callers parse it and
     * take getPath(). It returns null when the query gives no cursor or no row, for example for a
     * removed id.
     */
    public String getDownloadPath(long id) {
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(id);
        Cursor cursor = downloadManager.query(query);
        if (null != cursor) {
            try {
                if (cursor.moveToFirst()) {
                    int statusColumn = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI);
                    String downloadPath = cursor.getString(statusColumn);
                    return downloadPath;
                }
            } finally {
                // The finally block closes the cursor both when a row was read and when none
                // matched.
                cursor.close();
            }
        }
        return null;
    }

    public Uri getDownloadUri(long id) {
        return downloadManager.getUriForDownloadedFile(id);
    }

    public DownloadManager getDownloadManager() {
        return downloadManager;
    }

    /**
     * Returns one of DownloadManager's STATUS_ constants, or -1 when no row matches. -1 is none of
     * those constants, and AppDownloadApk reads it as a reason to download again.
     */
    public int getDownloadStatus(long downloadId) {
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor cursor = downloadManager.query(query);
        if (null != cursor) {
            try {
                if (cursor.moveToFirst()) {
                    int statusColumn = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS);
                    int status = cursor.getInt(statusColumn);
                    return status;
                }
            } finally {
                cursor.close();
            }
        }
        return -1;
    }
}
