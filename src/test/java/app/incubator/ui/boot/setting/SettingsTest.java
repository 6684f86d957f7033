/*
 * Runs the settings flows over the components AppTestBase wires. These are the version check with
 * optional and forced updates, the APK download and install, feedback, the about and agreement
 * pages, a news item on the job home, and logout. Helpers set the version the client reports, log
 * in through the injected UserRepository and poll the account cache. The settle calls give queued
 * work and replies time to land before each click or check. Started activities and sent broadcasts
 * are read back from the shadow application.
 */
package app.incubator.ui.boot.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.AdapterViewFlipper;
import android.widget.EditText;
import android.widget.TextView;

import app.incubator.app.AppTestBase;
import app.incubator.app.R;
import app.incubator.app.ui.MainActivity;
import app.incubator.domain.user.util.AccountCache;
import app.incubator.lib.common.data.api.ApiRequestInterceptor;
import app.incubator.skeleton.Skeleton;
import app.incubator.ui.boot.download.DownloadApk;
import app.incubator.ui.boot.web.AppHtmlActivity;
import app.incubator.ui.boot.web.WebViewActivity;

import org.junit.Test;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen: version check and update, feedback, about pages, logout. */
public class SettingsTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The version the app sends in its App-version header, as if that build were installed. */
    private static void installedVersion(String version) throws Exception {
        // Reflection on the interceptor instance the component shares; the change lasts for the
        // rest of the test.
        Field field = ApiRequestInterceptor.class.getDeclaredField("clientVersion");
        field.setAccessible(true);
        field.set(Skeleton.component().apiRequestInterceptor(), version);
    }

    private SettingActivity settings() {
        return (SettingActivity) start(new Intent(app, SettingActivity.class));
    }

    /**
     * Builds a SettingActivity that is created but never shown, only to reach its injected
     * userRepository. A merchant login goes through loginForShenma. Results and errors are both
     * swallowed, and success is judged only by the account cache.
     */
    private void login(boolean merchant, String mobile) {
        // The app's UserRepository, as the settings screen has it injected.
        SettingActivity anyScreen = Robolectric.buildActivity(SettingActivity.class).create().get();
        (merchant ? anyScreen.userRepository.loginForShenma(mobile, "123456")
                : anyScreen.userRepository.login(mobile, "123456")).subscribe(r -> {}, e -> {});
        // Polls for up to 200 rounds of settle(100), then fails if no account is logged in.
        for (int i = 0; i < 200 && !AccountCache.getInstance().hasAccountLogin(); i++) {
            settle(100);
        }
        assertTrue(AccountCache.getInstance().hasAccountLogin());
    }

    private static AlertDialog checkVersion(Activity settings) {
        // Settling before the click and after it lets the screen and then the version reply
        // finish. The latest alert dialog is returned whether or not this click opened it.
        settle(600);
        settings.findViewById(R.id.layout_version).performClick();
        settle(1500);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String toast() {
        // The toast uses a custom view, so its text is read from toast_title.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_title)).getText().toString();
    }

    @Test
    public void versionCheckAnswersLatestUpdateAndForcedUpdate() throws Exception {
        SettingActivity settings = settings();
        // As built (the manifest's version is the one served).
        assertTrue(shadowOf(checkVersion(settings)).getMessage().toString().contains("已经是最新版本"));

        // An older installed version gets the forced-update dialog: it is not cancelable and its
        // negative button is hidden.
        installedVersion("0.8.0");
        AlertDialog forced = checkVersion(settings);
        assertTrue(shadowOf(forced).getMessage().toString().contains("请更新版本"));
        assertFalse(shadowOf(forced).isCancelable());
        assertEquals(View.GONE, forced.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        // Dismissed so it does not stay up during the next check.
        forced.dismiss();

        // Version 1.0.0 gets the optional update, with the release notes and a visible negative
        // button.
        installedVersion("1.0.0");
        AlertDialog update = checkVersion(settings);
        assertTrue(shadowOf(update).getMessage().toString().contains("版本描述：1. 职位搜索更快"));
        assertEquals(View.VISIBLE, update.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
    }

    @Test
    public void updateDownloadsTheApkAndInstallsItWhenDone() throws Exception {
        // The device's download provider and package installer.
        PackageInfo downloads = new PackageInfo();
        // Registers and enables the download provider package on the shadow package manager before
        // the update is chosen.
        downloads.packageName = "com.android.providers.downloads";
        shadowOf(app.getPackageManager()).installPackage(downloads);
        app.getPackageManager().setApplicationEnabledSetting(downloads.packageName,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, 0);

        SettingActivity settings = settings();
        installedVersion("1.0.0");
        AlertDialog dialog = checkVersion(settings);
        // Choosing the update enqueues exactly one DownloadManager request, whose id DownloadApk
        // has saved.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(100);
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
        long id = DownloadApk.getSavedDownloadId(app);
        DownloadManager.Request request = shadowOf(dm).getRequest(id);
        assertTrue(shadowOf(request).getUri().toString().endsWith("/files/app-1.1.0.apk"));

        // Marks the download finished, so getUriForDownloadedFile returns the APK's URI, which
        // installerFor receives before the completion broadcast.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        Uri apk = dm.getUriForDownloadedFile(id);
        installerFor(apk);
        // The completion broadcast carries the saved id. The install intent that follows must
        // point at the downloaded URI with the package-archive MIME type.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        settle(100);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(apk, install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void feedbackIsSentAndTheScreenCloses() {
        login(false, "13800000001");
        settle(600);
        settings().findViewById(R.id.layout_feedback).performClick();
        Activity feedback = next();
        assertTrue(feedback instanceof FeedbackActivity);

        settle(600);
        // An empty submit shows the error on the input layout and keeps the screen open.
        feedback.findViewById(R.id.submit_btn).performClick();
        assertEquals("反馈意见不能为空！",
                ((TextInputLayout) feedback.findViewById(R.id.feedback_input_layout)).getError().toString());
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.feedback_ed)).setText("搜索很好用");
        // System.out is swapped for a capture buffer around the submit, and restored in finally,
        // because the feedback line checked below is printed there.
        PrintStream out = System.out;
        ByteArrayOutputStream console = new ByteArrayOutputStream();
        System.setOut(new PrintStream(console, true));
        try {
            settle(600);
            feedback.findViewById(R.id.submit_btn).performClick();
            // Gives the request time to complete before System.out is restored.
            settle(1500);
        } finally {
            System.setOut(out);
        }
        assertTrue(console.toString().contains("feedback from 13800000001: 搜索很好用"));
        // After success, a toast confirms the submission and the screen finishes.
        assertEquals("反馈已提交！", toast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void aboutAgreementAndNewsPages() {
        Activity settings = settings();
        settings.findViewById(R.id.layout_about_app).performClick();
        Activity about = next();
        // texts collects the screen's strings from the decor view; the about page must show the
        // slogan.
        assertTrue(texts(about.getWindow().getDecorView()).contains("我们希望每一位老乡都能找到一份靠谱的工作，开心上下班"));
        settle(600);
        about.findViewById(R.id.iphome_layout).performClick();
        // The phone row asks for confirmation, and accepting it starts a tel: intent with the
        // listed number.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(600);
        assertEquals("tel:010-12345678", shadowOf(app).getNextStartedActivity().getDataString());

        settle(600);
        settings.findViewById(R.id.user_agreement).performClick();
        Activity agreement = next();
        assertTrue(agreement instanceof WebViewActivity);
        assertTrue(texts(agreement.getWindow().getDecorView()).contains("用户协议"));
        assertEquals("http://docs.example/user-agreement.html",
                shadowOf((android.webkit.WebView) agreement.findViewById(R.id.web_view)).getLastLoadedUrl());

        // A news item on the job home opens its page.
        launch();
        settle(300);
        Activity main = next();
        // Lets the home screen load its news items before the flipper is read.
        settle(2000);
        AdapterViewFlipper news = main.findViewById(R.id.news_bar);
        assertEquals(3, news.getCount());
        // Shows the second of the three items, whose tap must open news/2 in an AppHtmlActivity.
        news.setDisplayedChild(1);
        // The flipper frames each item; the tap lands on the item's own view.
        ((android.view.ViewGroup) news.getCurrentView()).getChildAt(0).performClick();
        Activity page = next();
        assertTrue(page instanceof AppHtmlActivity);
        assertEquals("https://www.example.com/news/2",
                shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void logoutDropsTheAccountTabsAndPushAlias() {
        // The home screen is up before login, so the tab titles must follow the account as it
        // changes.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class,
                MainActivity.actionView(app)).setup();
        login(true, "13900000002");
        // A pause and resume after login refreshes the tabs, and the merchant account then shows
        // 招工.
        home.pause().resume();
        BottomNavigationView tabs = home.get().findViewById(R.id.navigation);
        assertEquals("招工", tabs.getMenu().findItem(R.id.navigation_dashboard).getTitle().toString());
        // Gives the push alias report time to arrive; user_2 is expected for this merchant
        // account.
        settle(3000);
        assertEquals("user_2", lastPushAlias());

        Activity settings = settings();
        // Logout asks for confirmation. Accepting clears the cached account and finishes the
        // settings screen.
        settings.findViewById(R.id.btn_user_exit).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(100);
        assertNull(AccountCache.getInstance().getAccount());
        assertTrue(settings.isFinishing());
        settle(1500);
        // The message, job and user homes, in the order started (the shadow hands the latest first).
        List<Intent> started = new ArrayList<>();
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            // Every intent started on logout targets MainActivity, and three are expected.
            assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
            started.add(0, intent);
        }
        assertEquals(3, started.size());
        for (Intent intent : started) {
            // Each intent is handed to the home screen through newIntent in the order started.
            // After a resume, the home tab is selected and the titles are back to 找工作 and 消息.
            home.newIntent(intent);
        }
        home.pause().resume();
        assertEquals(R.id.navigation_home, tabs.getSelectedItemId());
        assertEquals("找工作", tabs.getMenu().findItem(R.id.navigation_dashboard).getTitle().toString());
        assertEquals("消息", tabs.getMenu().findItem(R.id.navigation_notifications).getTitle().toString());

        // JPush was told to drop the alias.
        assertNull(lastPushAlias());
    }

    /** The alias of the JPush stand-in's last alias report. */
    private String lastPushAlias() {
        // Scans every broadcast the app sent and keeps the last RECEIVE_MESSAGE one, which is the
        // most recent alias report.
        Intent last = null;
        for (Intent b : shadowOf(app).getBroadcastIntents()) {
            if ("cn.jpush.android.intent.RECEIVE_MESSAGE".equals(b.getAction())) {
                last = b;
            }
        }
        assertNotNull(last);
        // getStringExtra gives null when the report has no alias, which is what logout must
        // produce.
        return last.getStringExtra("cn.jpush.android.ALIAS");
    }
}
