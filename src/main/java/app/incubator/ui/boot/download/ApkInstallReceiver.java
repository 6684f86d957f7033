/*
 * Reacts to the download-complete broadcast. When the finished id equals the one DownloadApk
 * saved, it passes that file's content URI to DownloadApk.startInstall; other ids are ignored, and
 * a null URI shows a failure toast.
 */
package app.incubator.ui.boot.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class ApkInstallReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(final Context context, Intent intent) {
    // 安装
    if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
      // A missing extra gives -1, which also equals the value getSavedDownloadId returns when no
      // id is stored.
      long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
      installApk(context, downloadId);
    }
  }

  private void installApk(Context context, long downloadId) {
    if (downloadId != DownloadApk.getSavedDownloadId(context)) {
      return;
    }
    DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    Uri fileUri = dm.getUriForDownloadedFile(downloadId);
    if (fileUri != null) {
      DownloadApk.startInstall(context, fileUri);
    } else {
      Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
    }
  }

}
