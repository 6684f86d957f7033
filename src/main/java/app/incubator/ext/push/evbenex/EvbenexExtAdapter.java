package app.incubator.ext.push.evbenex;

import android.app.Application;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import app.incubator.domain.user.data.repository.MsgRepository;
import app.incubator.lib.common.data.api.AccountId;
import app.incubator.lib.common.util.AppContext;
import app.incubator.skeleton.AppLifecycleCallback;
import app.incubator.skeleton.account.AccountObserver;
import app.incubator.skeleton.boot.AppNavigator;

import com.evbenex.sdk.EvbenexSdk;
import com.evbenex.sdk.callback.ConnectionCallback;
import com.evbenex.sdk.domain.User;

import timber.log.Timber;

/**
 * Connects account changes to SDK auth and logout, and follows SDK connection state.
 */
public class EvbenexExtAdapter implements AppLifecycleCallback, AccountObserver, ConnectionCallback {

  /**
   * True only while the last reported state is STATUS_ONLINE.
   */
  public static volatile boolean isLogin;

  public static final long APP_ID = 1001;

  private final Application mApp;
  private final boolean inMainProcess;
  private final MsgNotificationHelper msgNotificationHelper;

  @Override
  public void initialize(Application app, boolean builtinExt) {
  }

  private final Handler mHandler = new Handler();

  public EvbenexExtAdapter(Application app,
      AppNavigator appNavigator,
      MsgRepository msgRepository) {
    mApp = app;
    // The helper is assigned in every process, but the SDK is set up and callbacks are registered
    // only in the main process.
    inMainProcess = AppContext.isMainProcess(app);
    msgNotificationHelper = new MsgNotificationHelper(app, appNavigator, msgRepository);
    MsgStore.INSTANCE.msgNotificationHelper = msgNotificationHelper;
    if (inMainProcess) {
      Timber.i("EvbenexPush.init:");
      EvbenexSdk.INSTANCE.init(app.getApplicationContext());
      EvbenexSdk.INSTANCE.addCallback(MsgStore.INSTANCE, 2);
      EvbenexSdk.INSTANCE.addCallback(this, 1);
    }
  }

  public void auth(long userId) {
    Timber.i("EvbenexPush.auth: appId= %s, userId= %s", APP_ID, userId);
    EvbenexSdk.INSTANCE.auth(APP_ID, userId);
  }

  public void logout() {
    Timber.i("EvbenexPush.logout:");
    EvbenexSdk.INSTANCE.logout();
    msgNotificationHelper.cancelAllNotify();
  }

  @Override
  public void shutdown(Application app, boolean builtinExt) {

  }

  /**
   * Starts at -1 so the first signed-out event still triggers one logout; after that, 0 means
   * logged out.
   */
  private long currentAuthUserId = -1;

  @Override
  public void onAccountChanged(
      @Nullable AccountId accountId,
      @Nullable String _ignore,
      @NonNull AccountObserver.FireType fireType) {
    if (!inMainProcess) {
      return;
    }
    if (accountId != null && accountId.isValid()) {
      // Re-auths only when the account id changes, so repeated events for the same account are
      // ignored.
      if (currentAuthUserId != accountId.getId()) {
        auth(accountId.getId());
        currentAuthUserId = accountId.getId();
        MsgStore.INSTANCE.userId = (int) accountId.getId();
      }
    } else {
      // Logs out at most once until a valid account appears again.
      if (currentAuthUserId != 0) {
        this.logout();
        currentAuthUserId = 0;
        MsgStore.INSTANCE.userId = 0;
      }
    }
  }

  @Override
  public boolean onStateChange(int i, @NonNull String s, @Nullable User user) {
    Timber.i("EvbenexPush.onStateChange: code= %s,msg= %s,user= %s", i, s, user);
    if (!inMainProcess) {
      return false;
    }
    if (i == Constants.STATUS_ONLINE) {
      isLogin = true;
    } else {
      isLogin = false;
    }
    // The toast is posted through mHandler, which runs on the looper of the thread that built this
    // adapter.
    if (i == Constants.STATUS_LOGIN_FAILED_REGISTER) {
      mHandler.post(new Runnable() {
        @Override
        public void run() {
          Toast.makeText(mApp, "异地登录", Toast.LENGTH_SHORT).show();
        }
      });
    }
    return false;
  }
}
