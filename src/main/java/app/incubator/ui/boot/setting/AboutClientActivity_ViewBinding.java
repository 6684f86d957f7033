/*
 * Connects AboutClientActivity's annotated fields and click handler to views in its layout, and
 * undoes that in unbind. Construction looks up each view by id and throws if one is missing or has
 * the wrong type. It also stores the contact row so its listener can be removed later.
 */
package app.incubator.ui.boot.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.incubator.ui.boot.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AboutClientActivity_ViewBinding implements Unbinder {
  private AboutClientActivity target;

  private View view7f0c0069;

  @UiThread
  public AboutClientActivity_ViewBinding(AboutClientActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutClientActivity_ViewBinding(final AboutClientActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.workTextview = Utils.findRequiredViewAsType(source, R.id.work_textview, "field 'workTextview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iphome_layout, "field 'iphomeLayout' and method 'callContactPhone'");
    target.iphomeLayout = Utils.castView(view, R.id.iphome_layout, "field 'iphomeLayout'", LinearLayout.class);
    // Kept only so unbind can detach the click listener.
    view7f0c0069 = view;
    // The debouncing listener drops a click that comes right after another, so a quick double tap
    // does not run callContactPhone twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callContactPhone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutClientActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.workTextview = null;
    target.iphomeLayout = null;

    view7f0c0069.setOnClickListener(null);
    view7f0c0069 = null;
  }
}
