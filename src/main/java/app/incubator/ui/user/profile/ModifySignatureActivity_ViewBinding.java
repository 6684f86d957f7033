/*
 * Binds ModifySignatureActivity: the constructor finds the toolbar, the input layout and the text
 * field in the given root and assigns them to the activity. It also wires the save button to
 * modifySignature through a debouncing click listener. The button is not stored on the activity;
 * this class keeps it only so that unbind can clear its listener. unbind nulls the three fields
 * and that listener, and it may run only once.
 */
package app.incubator.ui.user.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import app.incubator.ui.user.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ModifySignatureActivity_ViewBinding implements Unbinder {
  private ModifySignatureActivity target;

  private View btnSaveView;

  @UiThread
  public ModifySignatureActivity_ViewBinding(ModifySignatureActivity target) {
    // The one-argument form searches the window's decor view, so it covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifySignatureActivity_ViewBinding(final ModifySignatureActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'contentLayout'", TextInputLayout.class);
    target.contentText = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'contentText'", EditText.class);
    // Only a method is bound to btn_save, so the error text for a missing view names the method
    // alone.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'modifySignature'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifySignature();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifySignatureActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.contentLayout = null;
    target.contentText = null;

    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
