/*
 * Connects a ShareAppActivity to its layout. It finds the toolbar, the QR image, the two share
 * rows and the image held in redEnvelopeImage, and stores each in the activity's fields. Clicks on
 * each share row go to that row's handler. The two clickable views are kept here so unbind can
 * detach their listeners, and unbind may run only once because a second call throws.
 */
package app.incubator.ui.user.help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.incubator.ui.user.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ShareAppActivity_ViewBinding implements Unbinder {
  private ShareAppActivity target;

  private View view2131493155;

  private View view2131493154;

  @UiThread
  public ShareAppActivity_ViewBinding(ShareAppActivity target) {
    // This constructor searches the activity's whole decor view, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareAppActivity_ViewBinding(final ShareAppActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with a message naming the field if the id is missing or the
    // view has another type, so a layout mismatch fails at bind time instead of leaving a null.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.qrCodeImage = Utils.findRequiredViewAsType(source, R.id.iv_share_qr, "field 'qrCodeImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_share_to_wechat, "field 'llShareToWechat' and method 'onShareToWechatClick'");
    target.llShareToWechat = Utils.castView(view, R.id.ll_share_to_wechat, "field 'llShareToWechat'", LinearLayout.class);
    view2131493155 = view;
    // The debouncing listener ignores further clicks that arrive right after one is handled, so a
    // quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareToWechatClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_to_moment, "field 'llShareToMoment' and method 'onShareToMomentClick'");
    target.llShareToMoment = Utils.castView(view, R.id.ll_share_to_moment, "field 'llShareToMoment'", LinearLayout.class);
    view2131493154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareToMomentClick();
      }
    });
    target.redEnvelopeImage = Utils.findRequiredViewAsType(source, R.id.image_three, "field 'redEnvelopeImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareAppActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind throw instead of nulling the
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.qrCodeImage = null;
    target.llShareToWechat = null;
    target.llShareToMoment = null;
    target.redEnvelopeImage = null;

    // The anonymous listeners capture target, so they are removed so that the views no longer hold
    // the activity.
    view2131493155.setOnClickListener(null);
    view2131493155 = null;
    view2131493154.setOnClickListener(null);
    view2131493154 = null;
  }
}
