/*
 * Connects FeedbackActivity's toolbar, input layout, text field and submit button to views in its
 * layout and sends submit taps to onSubmitClick; unbind clears all of it. Each lookup throws if
 * its id is missing or the view has another type. The submit button is also kept in a field so its
 * listener can be removed in unbind.
 */
package app.incubator.ui.boot.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.incubator.ui.boot.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View view7f0c00e4;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Searches from the decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.feedbackInputLayout = Utils.findRequiredViewAsType(source, R.id.feedback_input_layout, "field 'feedbackInputLayout'", TextInputLayout.class);
    target.etFeedbackContent = Utils.findRequiredViewAsType(source, R.id.feedback_ed, "field 'etFeedbackContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'btnSubmit' and method 'onSubmitClick'");
    target.btnSubmit = Utils.castView(view, R.id.submit_btn, "field 'btnSubmit'", Button.class);
    view7f0c00e4 = view;
    // Debouncing drops a click that comes right after another; onSubmitClick also runs its own
    // fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a repeat call hits the exception above instead of clearing twice.
    this.target = null;

    target.toolbar = null;
    target.feedbackInputLayout = null;
    target.etFeedbackContent = null;
    target.btnSubmit = null;

    view7f0c00e4.setOnClickListener(null);
    view7f0c00e4 = null;
  }
}
