/*
 * Binds QuestionDetailActivity's toolbar and four text views to views in its layout, and releases
 * them. The constructor finds each required view under the root and writes it into the activity's
 * package-visible field, and it fails if any id is missing or has the wrong type. unbind nulls the
 * fields and allows only one call.
 */
package app.incubator.ui.user.help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.incubator.ui.user.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class QuestionDetailActivity_ViewBinding implements Unbinder {
  private QuestionDetailActivity target;

  @UiThread
  public QuestionDetailActivity_ViewBinding(QuestionDetailActivity target) {
    // The decor view is the root, so this constructor must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionDetailActivity_ViewBinding(QuestionDetailActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.index = Utils.findRequiredViewAsType(source, R.id.tv_question_index, "field 'index'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.tv_question_content, "field 'content'", TextView.class);
    target.answer = Utils.findRequiredViewAsType(source, R.id.tv_question_answer, "field 'answer'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.tv_question_subtitle, "field 'subTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw at the check above.
    this.target = null;

    target.toolbar = null;
    target.index = null;
    target.content = null;
    target.answer = null;
    target.subTitle = null;
  }
}
