/*
 * Connects HomeRecommendedFragment's @BindView fields and @OnClick methods to the views of its
 * inflated layout, and later undoes that. The constructor looks up each required view by id, casts
 * it to the field's type and attaches click listeners for the two layouts and the login button. It
 * keeps those three views so unbind can detach their listeners. unbind works once: it clears every
 * field and listener and throws if the binding is already cleared.
 */
package app.incubator.ui.user.recommendedhome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.incubator.ui.user.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomeRecommendedFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which also makes it the marker for an already-cleared binding.
   */
  private HomeRecommendedFragment target;

  private View redRewardView;
  private View refereesView;

  /**
   * The login button has no field in the fragment, so this reference is the only handle for
   * removing its listener.
   */
  private View loginHomeButtonView;

  @UiThread
  public HomeRecommendedFragment_ViewBinding(HomeRecommendedFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // absent or the view has the wrong type, so layout mismatches show up at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_homere, "field 'toolbar'", Toolbar.class);
    target.expectTextView = Utils.findRequiredViewAsType(source, R.id.expect_home_textView, "field 'expectTextView'", TextView.class);
    target.actualTextView = Utils.findRequiredViewAsType(source, R.id.actual_home_textView, "field 'actualTextView'", TextView.class);
    target.actualEarningsTextView = Utils.findRequiredViewAsType(source, R.id.actual_earnings_home_textView, "field 'actualEarningsTextView'", TextView.class);
    target.expectEarningsTextView = Utils.findRequiredViewAsType(source, R.id.expect_earnings_home_textView, "field 'expectEarningsTextView'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.home_progressBarView, "field 'progress'", ProgressBar.class);
    target.refereesNumberTextView = Utils.findRequiredViewAsType(source, R.id.referees_number_home_textView, "field 'refereesNumberTextView'", TextView.class);
    target.redRewardTextView = Utils.findRequiredViewAsType(source, R.id.red_reward_home_textView, "field 'redRewardTextView'", TextView.class);
    // This view backs both a field and a click method, so it is found once, cast for the field and
    // kept for listener removal.
    view = Utils.findRequiredView(source, R.id.red_reward_home_layout, "field 'redRewardLayout' and method 'onRedRewardTextViewClick'");
    target.redRewardLayout = Utils.castView(view, R.id.red_reward_home_layout, "field 'redRewardLayout'", LinearLayout.class);
    redRewardView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach the fragment's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRedRewardTextViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.referees_home_layout, "field 'refereesLayout' and method 'onRefereesTextViewClick'");
    target.refereesLayout = Utils.castView(view, R.id.referees_home_layout, "field 'refereesLayout'", LinearLayout.class);
    refereesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefereesTextViewClick();
      }
    });
    target.goLoginLayout = Utils.findRequiredViewAsType(source, R.id.go_login_layout, "field 'goLoginLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.login_home_button, "method 'onLoginHomeButtonClick'");
    loginHomeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginHomeButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRecommendedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the check above fails on any later call.
    this.target = null;

    target.toolbar = null;
    target.expectTextView = null;
    target.actualTextView = null;
    target.actualEarningsTextView = null;
    target.expectEarningsTextView = null;
    target.progress = null;
    target.refereesNumberTextView = null;
    target.redRewardTextView = null;
    target.redRewardLayout = null;
    target.refereesLayout = null;
    target.goLoginLayout = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous listeners that capture it.
    redRewardView.setOnClickListener(null);
    redRewardView = null;
    refereesView.setOnClickListener(null);
    refereesView = null;
    loginHomeButtonView.setOnClickListener(null);
    loginHomeButtonView = null;
  }
}
