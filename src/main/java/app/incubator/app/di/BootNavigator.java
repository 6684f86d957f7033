/*
 * Routes app navigation. Most go* methods start their target from the calling Activity, while the
 * launch* methods return MainActivity tab intents for the caller to start. Notification taps go
 * through openUiFromNotification, which picks a starting context and then builds the intent in
 * getOpenIntent. As an account observer it keeps the current AccountId, which canNavTo checks
 * before allowing a login-only target. Home counts as running if ActivityRegistry holds a
 * MainActivity or an app task is rooted at it; if neither holds, notification targets go through
 * WelcomeActivity instead.
 */
package app.incubator.app.di;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import app.incubator.app.ui.MainActivity;
import app.incubator.lib.common.data.api.AccountId;
import app.incubator.lib.common.util.AppContext;
import app.incubator.skeleton.Skeleton;
import app.incubator.skeleton.account.AccountObserver;
import app.incubator.skeleton.app.ActivityRegistry;
import app.incubator.skeleton.boot.AppNavigator;
import app.incubator.ui.boot.activities.WelcomeActivity;
import app.incubator.ui.boot.setting.SettingActivity;
import app.incubator.ui.boot.web.AppHtmlActivity;
import app.incubator.ui.boot.web.WebViewActivity;
import app.incubator.ui.user.help.MyRankingActivity;
import app.incubator.ui.user.help.ShareAppActivity;
import app.incubator.ui.user.login.LoginActivity;
import app.incubator.ui.user.login.PwdModifyActivity;
import app.incubator.ui.user.profile.PersonalInfoActivity;

import java.util.List;

import timber.log.Timber;

/**
 * The App top Navigator
 */
public class BootNavigator implements AppNavigator, AccountObserver {

  private final Application app;
  private final ComponentName homeComponent;
  /**
   * This is set only by onAccountChanged. It stays null until the first callback or whenever a
   * null id is reported, and while null every SubIntent with loginNeed fails canNavTo.
   */
  private AccountId currentAccount;

  public BootNavigator(Application app) {
    this.app = app;
    // The home component is built once so that existsHomePageInTasks can compare it against each
    // task's base activity.
    homeComponent = new ComponentName(app, MainActivity.class);
  }

  @Override
  public void goHome(Activity from) {
    from.startActivity(MainActivity.actionView(from));
  }

  @Override
  public Intent launchJobHome(Context from) {
    return MainActivity.actionJobHome(from);
  }

  @Override
  public Intent launchMessageHome(Context from) {
    return MainActivity.actionMessageHome(from);
  }

  @Override public Intent launchUserHome(Context from) {
    return MainActivity.actionUserHome(from);
  }

  @Override public void goPwdModify(Activity from) {
    from.startActivity(new Intent(from, PwdModifyActivity.class));
  }

  @Override
  public void goSettings(Activity from) {
    from.startActivity(new Intent(from, SettingActivity.class));
  }

  @Override
  public void goPersonalInfoActivity(Activity from) {
    from.startActivity(new Intent(from, PersonalInfoActivity.class));
  }

  @Override
  public void goShare(Activity from) {
    from.startActivity(new Intent(from, ShareAppActivity.class));
  }

  @Override
  public void goRanking(Activity from) {
    from.startActivity(new Intent(from, MyRankingActivity.class));
  }

  @Override
  public void goLogin(Activity from, int flags) {
    from.startActivity(LoginActivity.actionLaunch(from, flags));
  }

  @Override
  public void goHtml(Activity from, String title, String url) {
    from.startActivity(AppHtmlActivity.actionView(from, title, url));
  }

  @Override
  public void goLocalWeb(Activity from, int type) {
    from.startActivity(WebViewActivity.actionLaunch(from, type));
  }

  @Override
  public void openFromHome(Activity from, Intent target) {
    from.startActivity(MainActivity.actionView(from, target));
  }

  @Override
  public void openUiFromNotification(SubIntent subIntent) {
    // A null SubIntent falls back to the package's launcher intent.
    if (subIntent == null) {
      Timber.d("open default ui from notification");
      openDefaultUi();
      return;
    }

    // The Application is the default starting context. When UI is visible, the last registered
    // activity is used instead, which lets getOpenIntent skip the new-task flags.
    Context from = app;
    if (ActivityRegistry.isUiVisible()) {
      List<Activity> activities = ActivityRegistry.getActivities(Activity.class);
      if (!activities.isEmpty()) {
        from = activities.get(activities.size() - 1);
      }
    }
    Intent target = getOpenIntent(from, subIntent);
    Timber.d("open intent: %s, by %s", target, from);
    // A failed start is only logged, so a bad notification intent does not crash the app.
    try {
      from.startActivity(target);
    } catch (Exception e) {
      Timber.d(e, "Fail to open ui from notification by %s, intent: %s", from, target);
    }
  }

  @Override
  public boolean canNavTo(@NonNull SubIntent subIntent) {
    // Examples: with a non-null intent and loginNeed false, the result is true whatever the
    // account. With loginNeed true and no current account, it is false. With loginNeed true and an
    // account set, isSameUser decides.
    return subIntent.intent != null &&
        (!subIntent.loginNeed || (
            currentAccount != null && currentAccount.isSameUser(subIntent.accountId)
        ));
  }

  @Override public void quitFromHome() {
    // Quitting happens only when a task is rooted at MainActivity. The intent is started from the
    // application context, which is why it needs the new-task flag.
    if (existsHomePageInTasks()) {
      Intent intent = MainActivity.actionQuit(Skeleton.app());
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
      intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
      Skeleton.app().startActivity(intent);
    }
  }

  private void openDefaultUi() {
    Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    app.startActivity(intent);
  }

  private Intent getOpenIntent(Context from, SubIntent subIntent) {
    Intent intent;
    // If no MainActivity instance is live and no task is rooted at it, the app is routed through
    // WelcomeActivity. Otherwise the target opens directly when canNavTo allows it, and falls back
    // to WelcomeActivity when it does not.
    if (ActivityRegistry.getActivities(MainActivity.class).isEmpty() && !existsHomePageInTasks()) {
      intent = WelcomeActivity.actionFromNotification(app, subIntent);
    } else {
      if (canNavTo(subIntent)) {
        intent = subIntent.intent;
      } else {
        Timber.d("Cannot nav to it, accountId: %s, current: %s", subIntent.accountId, currentAccount);
        intent = WelcomeActivity.actionFromNotification(app, subIntent);
      }
    }
    // Starting an activity from a non-Activity context needs the new-task flag; an Activity caller
    // keeps the intent's own flags.
    if (!(from instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    }
    return intent;
  }

  private boolean existsHomePageInTasks() {
    List<ActivityManager.RunningTaskInfo> tasks = AppContext.myTasks(app);
    // No running tasks means home cannot be present, so the scan is skipped.
    if (tasks.isEmpty()) {
      return false;
    }
    for (ActivityManager.RunningTaskInfo task : tasks) {
      // Only a task whose base (root) activity is MainActivity counts as home; MainActivity higher
      // in a task does not.
      if (homeComponent.equals(task.baseActivity)) {
        return true;
      }
    }

    return false;
  }

  @Override
  public void onAccountChanged(@Nullable AccountId accountId, @Nullable String oldIdentity, @NonNull FireType reason) {
    // Only the new id is kept; oldIdentity and reason are ignored.
    this.currentAccount = accountId;
  }
}
