/*
 * Binds MyRedEnvelopeToReward's toolbar, three tier rows and six text views to views in its
 * layout, and releases them again. The constructor looks up each id under a root view and assigns
 * the result to the activity's package-visible field. unbind clears the same fields and detaches
 * the target, and it may be called only once.
 */
package app.incubator.ui.user.help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.incubator.ui.user.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyRedEnvelopeToReward_ViewBinding implements Unbinder {
  private MyRedEnvelopeToReward target;

  @UiThread
  public MyRedEnvelopeToReward_ViewBinding(MyRedEnvelopeToReward target) {
    // Uses the window's decor view as the root, so this constructor works only after the content
    // view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRedEnvelopeToReward_ViewBinding(MyRedEnvelopeToReward target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view has
    // another type. The quoted field name goes into that message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_redpackage, "field 'toolbar'", Toolbar.class);
    target.bjLayout = Utils.findRequiredViewAsType(source, R.id.layout_bj, "field 'bjLayout'", LinearLayout.class);
    target.zsLayout = Utils.findRequiredViewAsType(source, R.id.layout_zs, "field 'zsLayout'", LinearLayout.class);
    target.wzLayout = Utils.findRequiredViewAsType(source, R.id.layout_wz, "field 'wzLayout'", LinearLayout.class);
    target.platinumMoneyTextview = Utils.findRequiredViewAsType(source, R.id.platinum_money_textview, "field 'platinumMoneyTextview'", TextView.class);
    target.platinumTextview = Utils.findRequiredViewAsType(source, R.id.platinum_textview, "field 'platinumTextview'", TextView.class);
    target.diamondMoneyTextview = Utils.findRequiredViewAsType(source, R.id.diamond_money_textview, "field 'diamondMoneyTextview'", TextView.class);
    target.diamondTextview = Utils.findRequiredViewAsType(source, R.id.diamond_textview, "field 'diamondTextview'", TextView.class);
    target.kingMoneyTextview = Utils.findRequiredViewAsType(source, R.id.king_money_textview, "field 'kingMoneyTextview'", TextView.class);
    target.kingTextview = Utils.findRequiredViewAsType(source, R.id.king_textview, "field 'kingTextview'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRedEnvelopeToReward target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind fail at the check above instead of
    // touching a detached activity.
    this.target = null;

    target.toolbar = null;
    target.bjLayout = null;
    target.zsLayout = null;
    target.wzLayout = null;
    target.platinumMoneyTextview = null;
    target.platinumTextview = null;
    target.diamondMoneyTextview = null;
    target.diamondTextview = null;
    target.kingMoneyTextview = null;
    target.kingTextview = null;
  }
}
