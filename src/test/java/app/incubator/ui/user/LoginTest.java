/*
 * Checks logging in from the user tab. A wrong password leaves the login screen open with an error
 * snackbar, the right one closes it and the tab shows the account with the job-seeker tab titles,
 * and the account is still shown after a simulated process restart. A merchant login, reached
 * through the visitor button, starts a new main screen and switches the bottom tabs to the
 * merchant titles. restartApp rebuilds the application object so only stored state can carry the
 * login over.
 */
package app.incubator.ui.user;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.view.Menu;

import app.incubator.app.AppMain;
import app.incubator.app.ui.MainActivity;
import app.incubator.ui.user.login.LoginActivity;
import app.incubator.ui.user.login.LoginForShenmaActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LoginTest extends UserJobs {

    @Test
    public void loginFromUserTabKeepsTheAccountAcrossARestart() throws Exception {
        ActivityController<MainActivity> main = openMain();
        MyselfFragment tab = userTab(main.get());
        tab.getView().findViewById(R.id.layout_user).performClick();
        Activity login = next();
        assertTrue(String.valueOf(login), login instanceof LoginActivity);

        typeLogin(login, "13800000001", "wrong1");
        // The login answer comes back asynchronously, so the test waits for a snackbar before
        // reading it.
        await(() -> snackbar(login) != null);
        assertEquals("账号或密码错误", snackbar(login));
        // A failed login must keep the login screen open so the user can try again.
        assertFalse(login.isFinishing());

        typeLogin(login, "13800000001", "123456");
        await(login::isFinishing);
        back(main);
        assertTrue(shown(main.get()), shown(main.get()).contains("张三(13800000001)|踏实肯干"));
        // These titles belong to a job-seeker account; a merchant account gets different ones.
        assertTabs(main.get(), "找工作", "消息");

        restartApp();
        // A fresh main screen after the restart can only show the account if the login was stored,
        // not just held in memory.
        ActivityController<MainActivity> again = openMain();
        userTab(again.get());
        assertTrue(shown(again.get()), shown(again.get()).contains("张三(13800000001)|踏实肯干"));
    }

    @Test
    public void merchantLoginSwitchesTheTabs() {
        ActivityController<MainActivity> main = openMain();
        userTab(main.get()).getView().findViewById(R.id.layout_recommends).performClick();
        Activity login = next();
        // The visitor button leads on to the merchant login screen.
        login.findViewById(R.id.btn_visitor_login).performClick();
        Activity shenma = next();
        assertTrue(shenma instanceof LoginForShenmaActivity);

        typeLogin(shenma, "13900000002", "123456");
        await(shenma::isFinishing);
        settle(500);
        // A merchant login starts a new MainActivity, checked here by its component class.
        Intent home = nextIntent();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        back(main);
        assertTabs(main.get(), "招工", "我的推荐");
        assertTrue(shown(main.get()), shown(main.get()).contains("李老板(13900000002)"));
    }

    /**
     * Reads the titles of the two bottom navigation items whose labels change with the account
     * type.
     */
    private static void assertTabs(MainActivity main, String dashboard, String notifications) {
        Menu menu = ((BottomNavigationView) main.findViewById(app.incubator.app.R.id.navigation)).getMenu();
        assertEquals(dashboard, menu.findItem(app.incubator.app.R.id.navigation_dashboard).getTitle().toString());
        assertEquals(notifications, menu.findItem(app.incubator.app.R.id.navigation_notifications).getTitle().toString());
    }

    /** The process ends and the app starts again: its singletons go, a new AppMain is made over the same files. */
    private void restartApp() throws Exception {
        // Singletons are cleared first so the new application cannot pick up objects left from the
        // old one.
        resetSingletons();
        AppMain app = new AppMain();
        // attachBaseContext is protected in ContextWrapper, so reflection is the only way to give
        // the new AppMain the current base context.
        Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(app, RuntimeEnvironment.getApplication().getBaseContext());
        // The new application replaces Robolectric's before onCreate runs, so code reaching the
        // application through RuntimeEnvironment gets the new one.
        RuntimeEnvironment.application = app;
        app.onCreate();
    }
}
