/*
 * Binds MyRecommendsActivity's view fields and click handlers to views found by id under a root
 * view, and undoes both in unbind. findRequiredViewAsType fails with the quoted description if an
 * id is missing or has the wrong type. Four clickable views are also kept in the view2131493107,
 * view2131493103, view2131492955 and view2131493108 fields, because unbind must reach them again
 * to remove their listeners.
 */
package app.incubator.ui.user.help;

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

public class MyRecommendsActivity_ViewBinding implements Unbinder {
  private MyRecommendsActivity target;

  /**
   * Holds the referees_number_textView view; the next three hold red_reward_textView,
   * enter_the_image and referees_textView, in that order.
   */
  private View view2131493107;

  private View view2131493103;

  private View view2131492955;

  private View view2131493108;

  @UiThread
  public MyRecommendsActivity_ViewBinding(MyRecommendsActivity target) {
    // The decor view covers the whole window, so setContentView must have run before this binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRecommendsActivity_ViewBinding(MyRecommendsActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.expectTextView = Utils.findRequiredViewAsType(source, R.id.expect_textView, "field 'expectTextView'", TextView.class);
    target.actualTextView = Utils.findRequiredViewAsType(source, R.id.actual_textView, "field 'actualTextView'", TextView.class);
    target.actualEarningsTextView = Utils.findRequiredViewAsType(source, R.id.actual_earnings_textView, "field 'actualEarningsTextView'", TextView.class);
    target.expectEarningsTextView = Utils.findRequiredViewAsType(source, R.id.expect_earnings_textView, "field 'expectEarningsTextView'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progressBarView, "field 'progress'", ProgressBar.class);
    // One lookup serves both the field and the click handler: findRequiredView fetches the view,
    // and castView checks its type for the field.
    view = Utils.findRequiredView(source, R.id.referees_number_textView, "field 'refereesNumberTextView' and method 'onRefereesNumberTextViewClick'");
    target.refereesNumberTextView = Utils.castView(view, R.id.referees_number_textView, "field 'refereesNumberTextView'", TextView.class);
    view2131493107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefereesNumberTextViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.red_reward_textView, "field 'redRewardTextView' and method 'onRedRewardTextViewClick'");
    target.redRewardTextView = Utils.castView(view, R.id.red_reward_textView, "field 'redRewardTextView'", TextView.class);
    view2131493103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRedRewardTextViewClick();
      }
    });
    target.redRewardLayout = Utils.findRequiredViewAsType(source, R.id.red_reward_layout, "field 'redRewardLayout'", LinearLayout.class);
    // enter_the_image and referees_textView have no activity field, so only a plain View is kept
    // for their listeners.
    view = Utils.findRequiredView(source, R.id.enter_the_image, "method 'onEnterTheImageViewClick'");
    view2131492955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEnterTheImageViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.referees_textView, "method 'onRefereesTextViewClick'");
    view2131493108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefereesTextViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRecommendsActivity target = this.target;
    // target is nulled before anything else, so a second unbind fails here instead of calling
    // through the kept views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Each listener references target, so removing the listeners from the kept views releases the
    // activity from them.
    view2131493107.setOnClickListener(null);
    view2131493107 = null;
    view2131493103.setOnClickListener(null);
    view2131493103 = null;
    view2131492955.setOnClickListener(null);
    view2131492955 = null;
    view2131493108.setOnClickListener(null);
    view2131493108 = null;
  }
}
