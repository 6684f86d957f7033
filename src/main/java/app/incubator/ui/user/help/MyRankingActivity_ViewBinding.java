/*
 * Binds MyRankingActivity's recyclerView and toolbar fields to views looked up by id under a root
 * view, and clears them again in unbind. The one-argument constructor uses the window's decor view
 * as that root, so the activity's content view must be set first. findRequiredViewAsType fails
 * with the quoted field description if an id is missing or has the wrong type.
 */
package app.incubator.ui.user.help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import app.incubator.ui.user.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyRankingActivity_ViewBinding implements Unbinder {
  private MyRankingActivity target;

  @UiThread
  public MyRankingActivity_ViewBinding(MyRankingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRankingActivity_ViewBinding(MyRankingActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ranking_recyclerView_ranking, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.ranking_toolbar_det, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRankingActivity target = this.target;
    // target serves as the bound flag: it is nulled before the fields, so a second unbind fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.toolbar = null;
  }
}
