/*
 * Handles the system's download-complete broadcast. It acts only when the finished download's id
 * equals the id AppDownloadApk saved, and ignores broadcasts for other downloads. In that case it
 * checks that the downloaded archive has this app's package name and passes its content URI to
 * AppDownloadApk.startInstall; otherwise it shows a failure toast.
 */
package app.incubator.ui.job.util;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.widget.Toast;

public class AppApkInstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
            // A missing extra gives -1. That equals the saved id only when nothing was ever saved,
            // and it then ends in the toast because the lookup below returns null.
            long downloadID = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            installApk(context, downloadID);
        }
    }

    private void installApk(Context context, long id) {
        if (id == AppDownloadApk.getSavedDownloadId(context)){
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Uri downloadUri = downloadManager.getUriForDownloadedFile(id);
            // getUriForDownloadedFile returns null unless the download succeeded, so a failed
            // download also reaches the toast.
            if (downloadUri != null && isPackageOfThisApp(context, id)) {
                AppDownloadApk.startInstall(context, downloadUri);
            } else {
                Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private static boolean isPackageOfThisApp(Context context, long id) {
        String localUri = AppApkDownloadManager.getInstance(context).getDownloadPath(id);
        if (localUri == null) {
            return false;
        }
        String path = Uri.parse(localUri).getPath();
        if (path == null) {
            return false;
        }
        // Flag 0 parses only the archive's basic package fields. A file that is not a readable APK
        // yields null, which makes the check false.
        PackageInfo apkInfo = context.getPackageManager().getPackageArchiveInfo(path, 0);
        return apkInfo != null && context.getPackageName().equals(apkInfo.packageName);
    }
}
