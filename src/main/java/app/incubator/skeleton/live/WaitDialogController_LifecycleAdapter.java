/*
 * Routes lifecycle events to WaitDialogController. ON_START calls start, ON_STOP calls stop, and
 * other events are ignored.
 */
package app.incubator.skeleton.live;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

public class WaitDialogController_LifecycleAdapter implements GeneratedAdapter {

  final WaitDialogController mReceiver;

  WaitDialogController_LifecycleAdapter(WaitDialogController receiver) {
    mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // The controller has no handler for any-event calls, so that pass returns at once.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      // With a logger present, the call runs only if approveCall allows it. Without a logger it
      // always runs.
      if (!hasLogger || logger.approveCall("start", 1)) {
        mReceiver.start();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_STOP) {
      if (!hasLogger || logger.approveCall("stop", 1)) {
        mReceiver.stop();
      }
      return;
    }
  }
}
