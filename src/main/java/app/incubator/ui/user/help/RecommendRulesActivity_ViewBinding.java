/*
 * Binds RecommendRulesActivity's toolbar and rules text view to views in its layout, failing if
 * either id is missing or has the wrong type, and clears both fields on unbind.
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

public class RecommendRulesActivity_ViewBinding implements Unbinder {
  private RecommendRulesActivity target;

  @UiThread
  public RecommendRulesActivity_ViewBinding(RecommendRulesActivity target) {
    // The window's decor view serves as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendRulesActivity_ViewBinding(RecommendRulesActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvRules = Utils.findRequiredViewAsType(source, R.id.tv_rules, "field 'tvRules'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendRulesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a repeated unbind throws instead of clearing an
    // already detached activity.
    this.target = null;

    target.toolbar = null;
    target.tvRules = null;
  }
}
