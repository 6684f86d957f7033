/*
 * Wraps the system DownloadManager to queue an APK download into the app's external downloads
 * folder and to look up a download's local URI, content URI and status by the id that enqueue
 * returns. Callers get one shared instance from getInstance and keep the returned id so they can
 * query the download later.
 */
package app.incubator.ui.boot.download;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import timber.log.Timber;

public class ApkDownloadManager {

  /**
   * Created lazily by getInstance from the first context passed in; contexts passed on later calls
   * are ignored.
   */
  private static ApkDownloadManager instance;

  private Context context;
  private DownloadManager downloadManager;

  public ApkDownloadManager(Context context) {
    downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    // The system service is taken from the given context, but only the application context is
    // stored, so the shared instance does not hold on to an activity.
    this.context = context.getApplicationContext();
  }

  public static ApkDownloadManager getInstance(Context context) {
    if (instance == null) {
      instance = new ApkDownloadManager(context);
    }
    return instance;
  }

  /**
   * Returns the id that the query methods take. Example: appName "shop" is saved as shop.apk under
   * the app's external Downloads directory; the download may use Wi-Fi or mobile data, and its
   * notification stays after it completes.
   */
  public long startDownload(String uri, String title, String description, String appName) {
    Timber.i("apk:startDownload, uri: %s, title: %s, description: %s, appName: %s", uri, title,
        description, appName);
    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(uri));
    request.setAllowedNetworkTypes(
        DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
    request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS,
        appName + ".apk");
    request.setTitle(title);
    request.setDescription(description);
    return downloadManager.enqueue(request);
  }

  /**
   * Returns the COLUMN_LOCAL_URI string of the matching row, or null when the cursor is null or no
   * row has this id; the finally block closes the cursor whether or not a row was read.
   */
  public String getDownloadPath(long downloadId) {
    DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
    Cursor cursor = downloadManager.query(query);
    if (cursor != null) {
      try {
        if (cursor.moveToFirst()) {
          int columnIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI);
          return cursor.getString(columnIndex);
        }
      } finally {
        cursor.close();
      }
    }
    return null;
  }

  public Uri getDownloadUri(long downloadId) {
    return downloadManager.getUriForDownloadedFile(downloadId);
  }

  public DownloadManager getDownloadManager() {
    return downloadManager;
  }

  /**
   * Returns a DownloadManager STATUS_ constant, or -1 when no row matches; DownloadApk.download
   * treats -1 as a download that no longer exists.
   */
  public int getDownloadStatus(long downloadId) {
    DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
    Cursor cursor = downloadManager.query(query);
    if (cursor != null) {
      try {
        if (cursor.moveToFirst()) {
          int columnIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS);
          return cursor.getInt(columnIndex);
        }
      } finally {
        cursor.close();
      }
    }
    return -1;
  }

}
