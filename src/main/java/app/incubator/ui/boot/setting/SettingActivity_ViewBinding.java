/*
 * Binds SettingActivity's settings screen to its views and click handlers with ButterKnife. The
 * constructor looks up each view by id under the given root, stores the views the activity keeps
 * as fields, and attaches a listener that forwards clicks to the matching activity method. The
 * clicked views are also kept here so that unbind can detach those listeners later. unbind may run
 * only once, and it sets the activity's view fields back to null.
 */
package app.incubator.ui.boot.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.incubator.ui.boot.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners; the last three have no
   * matching field on the activity.
   */
  private View feedbackView;
  private View modifyPwdView;
  private View exitView;
  private View aboutView;
  private View userAgreementView;
  private View versionView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity activity) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View view) {
    this.target = target;

    // Each required lookup fails with an error naming the quoted field or method if the id is
    // absent, so the layout must contain every id used below.
    target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view1 = Utils.findRequiredView(view, R.id.layout_feedback, "field 'tvFeedback' and method 'onFeedbackClick'");
    // The same view is both the tvFeedback field and the click source for onFeedbackClick.
    target.tvFeedback = Utils.castView(view1, R.id.layout_feedback, "field 'tvFeedback'", TextView.class);
    feedbackView = view1;
    // The debouncing listener ignores repeat clicks until the main thread re-enables it, so a fast
    // double tap reaches the activity method once.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFeedbackClick();
      }
    });
    View view2 = Utils.findRequiredView(view, R.id.layout_modify_password, "field 'tvModifyPwd' and method 'onModifyPwdClick'");
    target.tvModifyPwd = Utils.castView(view2, R.id.layout_modify_password, "field 'tvModifyPwd'", TextView.class);
    modifyPwdView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onModifyPwdClick();
      }
    });
    View view3 = Utils.findRequiredView(view, R.id.btn_user_exit, "field 'btnUserExit' and method 'onExitClick'");
    target.btnUserExit = Utils.castView(view3, R.id.btn_user_exit, "field 'btnUserExit'", Button.class);
    exitView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onExitClick();
      }
    });
    // The about, agreement and version entries are click-only, and no activity field is set for
    // them.
    View view4 = Utils.findRequiredView(view, R.id.layout_about_app, "method 'onAboutClick'");
    aboutView = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAboutClick();
      }
    });
    View view5 = Utils.findRequiredView(view, R.id.user_agreement, "method 'onUserSgreementClick'");
    userAgreementView = view5;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserSgreementClick();
      }
    });
    View view6 = Utils.findRequiredView(view, R.id.layout_version, "method 'onVersionClick'");
    versionView = view6;
    view6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVersionClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second call throws because target was already cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to views of the torn-down layout.
    target.toolbar = null;
    target.tvFeedback = null;
    target.tvModifyPwd = null;
    target.btnUserExit = null;

    // Removing each listener breaks the link from the view to the activity, which the anonymous
    // listeners capture through target.
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    modifyPwdView.setOnClickListener(null);
    modifyPwdView = null;
    exitView.setOnClickListener(null);
    exitView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
    versionView.setOnClickListener(null);
    versionView = null;
  }
}
