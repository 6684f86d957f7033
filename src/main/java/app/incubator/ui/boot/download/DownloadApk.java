/*
 * Decides what to do when an update APK is requested: install a finished download, wait for one
 * that is running, or start a new one. The id of the latest queued download is kept in default
 * shared preferences under the EXTRA_DOWNLOAD_ID key; start writes it, while download and
 * ApkInstallReceiver read it. ApkDownloadManager supplies the status and URIs, and startInstall
 * opens the package installer. If the system download provider is disabled, the user is sent to
 * its settings, or the URL opens in a browser when no settings intent is available.
 */
package app.incubator.ui.boot.download;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.Toast;

import app.incubator.lib.common.util.Intents;

import timber.log.Timber;

public class DownloadApk {

  public static final String TAG = "DownloadApk";

  public static void download(final Context context, String url, String title, String appName) {
    // 请在清单中申明DownloadManager广播接收器 见 ApkInstallReceiver
    if (!isDownloadManagerEnabled(context)) {
      // When Intents.downloadSettings returns null, the URL goes to a browsable ACTION_VIEW intent
      // instead.
      Intent intent = Intents.downloadSettings(context, false);
      if (intent != null) {
        Toast.makeText(context, "系统下载管理器被禁止，需手动打开", Toast.LENGTH_SHORT).show();
        context.startActivity(intent);
      } else {
        Intent open = new Intent();
        open.setAction(Intent.ACTION_VIEW);
        open.addCategory(Intent.CATEGORY_BROWSABLE);
        open.setData(Uri.parse(url));
        context.startActivity(open);
      }
    } else {
      long downloadId = getSavedDownloadId(context);
      if (downloadId != -1L) {
        ApkDownloadManager apkDownloadManager = ApkDownloadManager.getInstance(context);
        // SUCCESSFUL leads to a check of the file. FAILED or -1 (the row is gone) starts a fresh
        // download. Any other status (pending, running or paused) only shows a toast and queues
        // nothing.
        int status = apkDownloadManager.getDownloadStatus(downloadId);
        if (status == DownloadManager.STATUS_SUCCESSFUL) {
          Uri downloadUri = apkDownloadManager.getDownloadUri(downloadId);
          if (downloadUri != null) {
            String localUri = apkDownloadManager.getDownloadPath(downloadId);
            // The local URI uses the file scheme, so getPath gives the filesystem path; the path
            // is null when the row has no local URI.
            String filePath = localUri != null ? Uri.parse(localUri).getPath() : null;
            PackageInfo info = getApkInfo(context, filePath);
            if (compare(info, context)) {
              startInstall(context, downloadUri);
            } else {
              // The old download is removed before a new one is queued; start then overwrites the
              // saved id.
              apkDownloadManager.getDownloadManager().remove(downloadId);
              start(context, url, title, appName);
            }
          } else {
            start(context, url, title, appName);
          }

        } else if (status == DownloadManager.STATUS_FAILED) {
          start(context, url, title, appName);
        } else if (status == -1) {
          start(context, url, title, appName);
        } else {
          Timber.tag(TAG).d("apk is already downloading");
          Toast.makeText(context, "正在下载新版本，请耐心等待~", Toast.LENGTH_SHORT).show();
        }
      } else {
        start(context, url, title, appName);
      }
    }
  }

  public static long getSavedDownloadId(Context context) {
    return PreferenceManager.getDefaultSharedPreferences(context)
        .getLong(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
  }

  /**
   * commit writes the new id synchronously, before the toast is shown, so ApkInstallReceiver
   * compares completions against this id.
   */
  public static void start(Context context, String url, String title, String appName) {
    long downloadId = ApkDownloadManager.getInstance(context).startDownload(url, title, "下载后打开", appName);
    PreferenceManager.getDefaultSharedPreferences(context)
        .edit()
        .putLong(DownloadManager.EXTRA_DOWNLOAD_ID, downloadId)
        .commit();
    Timber.tag(TAG).d("apk start download %s", downloadId);
    Toast.makeText(context, "开始下载新版本，可在通知栏查看下载进度，下载完成后将自动安装", Toast.LENGTH_LONG).show();
  }

  /**
   * FLAG_GRANT_READ_URI_PERMISSION lets the installer read the content URI. FLAG_ACTIVITY_NEW_TASK
   * allows launching from a non-activity context such as the receiver. If no activity can handle
   * the intent, only a toast is shown.
   */
  public static void startInstall(Context context, Uri downloadUri) {
    Intent install = new Intent(Intent.ACTION_VIEW);
    install.setDataAndType(downloadUri, "application/vnd.android.package-archive");
    install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    if (Intents.hasResolvedActivity(context, install)) {
      context.startActivity(install);
    } else {
      Toast.makeText(context, "无法自动安装新版，请在通知栏点击安装", Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Parses the APK file at the path; the result is null when the file cannot be read as a package.
   */
  private static PackageInfo getApkInfo(Context context, String apkFilePath) {
    PackageInfo info;
    PackageManager pm = context.getPackageManager();
    info = pm.getPackageArchiveInfo(apkFilePath, PackageManager.GET_ACTIVITIES);
    if (info != null) {
      return info;
    } else {
      return null;
    }
  }

  /**
   * True only when the APK has this app's package name and a strictly greater versionCode.
   * Example: installed 12 and APK 13 gives true; APK 12 gives false, so download removes the file
   * and queues a new download.
   */
  private static boolean compare(PackageInfo apkInfo, Context context) {
    if (apkInfo == null) {
      return false;
    }
    String localPackage = context.getPackageName();
    if (apkInfo.packageName.equals(localPackage)) {
      try {
        PackageInfo packageInfo =
            context.getPackageManager().getPackageInfo(localPackage, 0);
        if (apkInfo.versionCode > packageInfo.versionCode) {
          return true;
        }
      } catch (PackageManager.NameNotFoundException e) {
        Timber.e(e, "Fail to getPackageInfo");
      }
    }
    return false;
  }

  /**
   * The three DISABLED states count as disabled and any other state counts as enabled. Any
   * exception, such as the provider package being absent, also counts as disabled.
   */
  public static boolean isDownloadManagerEnabled(Context context) {
    try {
      PackageManager pm = context.getPackageManager();
      int state = pm.getApplicationEnabledSetting("com.android.providers.downloads");
      return state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED
          && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
          && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED;
    } catch (Exception e) {
      Timber.w(e, "Fail to get enabled state of download provider");
      return false;
    }
  }

}
