/*
 * Checks the in-app update flow from the point where an older install starts, through queuing the
 * package download, to handing the finished file to the installer. OlderApp makes the app under
 * test report version 1.0.0 and puts a download provider package on the device before the app's
 * own startup runs. The test reads the download id the app saved, finds that request in the shadow
 * download manager, and then plays the download provider's part itself: it fetches the file, marks
 * the request successful and sends the completion broadcast, after which an install activity must
 * start.
 */
package app.incubator.ui.job.util;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import app.incubator.app.AppMain;
import app.incubator.ui.job.JobTestBase;
import app.incubator.ui.job.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Every test in this class runs with OlderApp as the application, so the lowered version and the
 * download provider are already set when the app starts.
 */
@Config(application = AppUpdateTest.OlderApp.class)
public class AppUpdateTest extends JobTestBase {

    /** The app one version behind the server's 1.1.0, on a device with the download provider. */
    public static class OlderApp extends AppMain {
        @Override
        public void onCreate() {
            // Both package manager changes are made before super.onCreate, so whatever AppMain's
            // startup reads already sees version 1.0.0 and an installed download provider.
            shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).versionName = "1.0.0";
            PackageInfo downloads = new PackageInfo();
            downloads.packageName = "com.android.providers.downloads";
            shadowOf(getPackageManager()).installPackage(downloads);
            super.onCreate();
        }
    }

    @Test
    public void updateDialogDownloadsTheApk() throws Exception {
        openMain();
        // The update dialog is expected to be the newest dialog once the main screen has opened,
        // and its decor view holds all of its texts.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<String> shown = texts(dialog);
        // Passing the shown texts as the message makes a failure print what the dialog actually
        // showed.
        assertTrue(shown.toString(), shown.toString().contains("1.1.0"));

        dialog.findViewById(R.id.app_update_button).performClick();
        settle(300);
        // The update button must close the dialog as well as start the download.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("开始下载新版本，可在通知栏查看下载进度，下载完成后将自动安装", ShadowToast.getTextOfLatestToast());
        // The id comes back through AppDownloadApk, so the check uses the same id the app stored
        // for its request.
        long id = AppDownloadApk.getSavedDownloadId(main);
        DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(downloads).getRequest(id));
        String url = request.getUri().toString();
        // The package has to be fetched from the configured API base URL and be named for version
        // 1.1.0.
        assertTrue(url, url.startsWith(System.getProperty("app.apiBaseUrl")) && url.endsWith("files/app-1.1.0.apk"));

        // the device's download provider fetches the package, and the install receiver hands it to the installer
        File apk = new File(request.getDestination().getPath());
        // The test stands in for the download provider, streaming the file into the request's
        // destination; REPLACE_EXISTING keeps an earlier file there from failing the copy.
        try (InputStream in = new URL(url).openStream()) {
            Files.copy(in, apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // Runs before the broadcast, with the URI the download manager reports for this id, so it
        // is ready when the receiver reacts.
        installerFor(downloads.getUriForDownloadedFile(id));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        settle(300);
        // The activity started after the broadcast must be the install, which is recognised by the
        // package archive MIME type.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
