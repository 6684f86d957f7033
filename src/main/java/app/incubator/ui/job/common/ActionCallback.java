/*
 * Reacts to an Action: a LOGIN action sends the user to the login prompt, and any other action
 * reruns the stored retry callback.
 */
package app.incubator.ui.job.common;

import android.app.Activity;

import app.incubator.lib.common.data.Action;
import app.incubator.skeleton.user.UserCenterNavigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public class ActionCallback {
  final RetryCallback callback;
  final Activity activity;
  final UserCenterNavigator navigator;

  // for java
  public ActionCallback(Activity activity, UserCenterNavigator navigator, RetryCallback callback) {
    this.activity = activity;
    this.navigator = navigator;
    this.callback = callback;
  }

  // for kotlin
  public ActionCallback(@NotNull Activity activity, @NotNull UserCenterNavigator navigator,
                        @NotNull final Function0<Unit> callback) {
    this.activity = activity;
    this.navigator = navigator;
    // Wraps the function in a RetryCallback, so retry() runs invoke().
    this.callback = callback::invoke;
  }

  /**
   * A null action is not LOGIN, so it goes down the retry branch. A null callback means nothing
   * happens there.
   */
  public void take(Action action) {
    if (action == Action.LOGIN) {
      navigator.promptLogin(activity);
    } else {
      if (callback != null) {
        callback.retry();
      }
    }
  }
}
