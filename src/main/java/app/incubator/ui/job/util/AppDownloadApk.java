/*
 * Runs the in-app update flow. download first makes sure the system download provider is enabled.
 * It then reuses, waits on or restarts the single download whose id is stored in default
 * SharedPreferences under "extra_download_id". start queues the download through
 * AppApkDownloadManager and records its id, and startInstall opens the package installer on a
 * content URI. Before an already finished file is installed, compare checks its package name and
 * versionCode against the installed app. AppApkInstallReceiver reads the same saved id when a
 * download completes.
 */
package app.incubator.ui.job.util;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.Toast;

import app.incubator.lib.common.util.Intents;

import timber.log.Timber;

public class AppDownloadApk {

    public static final String TAG = "AppDownloadApk";

    public static void download(Context context, String url, String name, String appName) {
        // When the provider is disabled, the user is sent to its settings screen if an intent for
        // it exists. Otherwise the URL opens as a browsable VIEW intent so a browser can fetch the
        // APK.
        if (!isDownloadManagerEnabled(context)) {
            Intent intent = Intents.downloadSettings(context, false);
            if (intent != null) {
                Toast.makeText(context, "系统下载管理器被禁止，需手动打开", Toast.LENGTH_SHORT).show();
                context.startActivity(intent);
            } else {
                Intent intent1 = new Intent();
                intent1.setAction("android.intent.action.VIEW");
                intent1.addCategory(Intent.CATEGORY_BROWSABLE);
                intent1.setData(Uri.parse(url));
                context.startActivity(intent1);
            }
            return;
        }
        long downloadId = getSavedDownloadId(context);
        // -1 means no download has been recorded yet.
        if (downloadId != -1) {
            AppApkDownloadManager appApkDownloadManager = AppApkDownloadManager.getInstance(context);
            int status = appApkDownloadManager.getDownloadStatus(downloadId);
            // If the download succeeded and the file is a newer APK of this package, it installs
            // right away. If it succeeded but the file is stale or from another package, the old
            // entry is removed and the APK is fetched again. FAILED or -1 (row gone) also fetches
            // again. Any other status (pending, running, paused) only asks the user to wait, so
            // repeated taps do not queue duplicates.
            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                Uri downloadUri = appApkDownloadManager.getDownloadUri(downloadId);
                if (downloadUri != null) {
                    String localUri = appApkDownloadManager.getDownloadPath(downloadId);
                    // The path part of the stored URI string is what the package manager parses. A
                    // null URI passes null, and compare then returns false.
                    if (compare(localUri != null ? getApkInfo(context, Uri.parse(localUri).getPath()) : null, context)) {
                        startInstall(context, downloadUri);
                    } else {
                        // remove also deletes the downloaded file, so the outdated APK is gone
                        // before the fresh download starts.
                        appApkDownloadManager.getDownloadManager().remove(downloadId);
                        start(context, url, name, appName);
                    }
                } else {
                    start(context, url, name, appName);
                }
            } else if (status == DownloadManager.STATUS_FAILED) {
                start(context, url, name, appName);
            } else if (status == -1) {
                start(context, url, name, appName);
            } else {
                Timber.tag(TAG).d("apk is already downloading");
                Toast.makeText(context, "正在下载新版本，请耐心等待~", Toast.LENGTH_SHORT).show();
            }
        } else {
            start(context, url, name, appName);
        }
    }

    /**
     * Returns -1 when no id has been saved.
     */
    public static long getSavedDownloadId(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getLong("extra_download_id", -1);
    }

    public static void start(Context context, String url, String name, String appName) {
        AppApkDownloadManager appApkDownloadManager = AppApkDownloadManager.getInstance(context);
        // Each call queues a new download and overwrites the saved id, so only the latest download
        // is tracked and installed on completion.
        long downloadId = appApkDownloadManager.startDownload(url, name, "下载后打开", appName);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // commit writes synchronously, so the id is stored before the completion broadcast can
        // compare against it.
        preferences.edit().putLong("extra_download_id", downloadId).commit();
        Timber.tag(TAG).d("apk start download %s", downloadId);
        Toast.makeText(context, "开始下载新版本，可在通知栏查看下载进度，下载完成后将自动安装", Toast.LENGTH_LONG).show();
    }

    public static void startInstall(Context context, Uri downloadUri) {
        final Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(downloadUri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the DownloadManager content URI. NEW_TASK allows
        // starting from a non-Activity context such as the broadcast receiver.
        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If no activity handles the APK MIME type, the user is told to install from the
        // notification instead of calling startActivity.
        if (Intents.hasResolvedActivity(context, install)) {
            context.startActivity(install);
        } else {
            Toast.makeText(context, "无法自动安装新版，请在通知栏点击安装", Toast.LENGTH_SHORT).show();
        }
    }

    private static PackageInfo getApkInfo(Context context, String path) {
        PackageManager pm = context.getPackageManager();
        PackageInfo pkgInfo = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
        if (pkgInfo != null) {
            return pkgInfo;
        }
        return null;
    }

    /**
     * Returns true only when the archive carries this app's package name and a strictly greater
     * versionCode than the installed app. For example, installed 12 with APK 13 gives true, and
     * APK 12 gives false. A null archive or a failed lookup also gives false, which leads download
     * to fetch again.
     */
    private static boolean compare(PackageInfo apkInfo, Context context) {
        if (apkInfo != null) {
            String localPackage = context.getPackageName();
            if (apkInfo.packageName.equals(localPackage)) {
                try {
                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(localPackage, 0);
                    if (apkInfo.versionCode > packageInfo.versionCode) {
                        return true;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    Timber.e(e, "Fail to getPackageInfo");
                }
            }
        }
        return false;
    }

    /**
     * @return True if download manager is enabled.
     */
    public static boolean isDownloadManagerEnabled(Context context) {
        final int enabledSetting;
        // Any exception, such as the provider package not being present, is treated as disabled.
        try {
            enabledSetting = context.getPackageManager().getApplicationEnabledSetting(
                    "com.android.providers.downloads");
        } catch (final Exception e) {
            Timber.w(e, "Fail to get enabled state of download provider");
            return false;
        }

        // Default and enabled states pass; only the three disabled states fail.
        return enabledSetting != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                && enabledSetting != PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                && enabledSetting != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED;
    }
}
