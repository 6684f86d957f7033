/*
 * Drives a non-cancelable wait dialog from a LiveData of text tied to a LifecycleOwner. Non-null
 * text shows the dialog with that text, and null hides it. The show flag holds the wanted state,
 * so the dialog closes on ON_STOP and reopens on ON_START if it is still wanted.
 */
package app.incubator.skeleton.live;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.support.annotation.Nullable;

import app.incubator.lib.common.app.WaitDialog;
import app.incubator.skeleton.R;

public class WaitDialogController implements LifecycleObserver, Observer<CharSequence> {

  final LifecycleOwner lifecycle;
  final WaitDialog waitDialog;

  /**
   * Wanted visibility, kept apart from actual visibility so that ON_START can restore the dialog.
   */
  private boolean show = false;

  public WaitDialogController(Context context, LifecycleOwner lifecycle) {
    this.lifecycle = lifecycle;

    this.waitDialog = new WaitDialog(context, 180, 180, R.layout.common__wait_dialog,
        R.style.common__DialogThemeWait);
    this.waitDialog.setCancelable(false);
    lifecycle.getLifecycle().addObserver(this);
  }

  public void observe(LiveData<CharSequence> liveStatus) {
    // Observing with the owner limits updates to when the owner is active.
    liveStatus.observe(lifecycle, this);
  }

  public void show(CharSequence content) {
    this.show = true;
    this.waitDialog.setContent(content);
    // Before STARTED only the text and flag are stored, and the ON_START callback shows the dialog
    // later.
    if (lifecycle.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
      start();
    }
  }

  public void dismiss() {
    this.show = false;
    // Clearing show first keeps the next ON_START from reopening the dialog after it is hidden
    // now.
    stop();
  }

  @Override
  public void onChanged(@Nullable CharSequence content) {
    if (content != null) {
      show(content);
    } else {
      dismiss();
    }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  void start() {
    if (show) {
      // The isShowing check prevents a second show when both show() and ON_START reach here.
      if (!waitDialog.isShowing()) {
        waitDialog.show();
      }
    }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  void stop() {
    if (waitDialog.isShowing()) {
      waitDialog.dismiss();
    }
  }
}
