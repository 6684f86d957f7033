/*
 * Binds ModifyNameActivity: the constructor finds the text field and the save button in the given
 * root view and assigns them to the activity's fields. It also routes save clicks to modify
 * through a debouncing listener. unbind clears both fields and the button's listener, and it may
 * run only once per binding.
 */
package app.incubator.ui.user.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.incubator.ui.user.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ModifyNameActivity_ViewBinding implements Unbinder {
  private ModifyNameActivity target;

  private View btnSaveView;

  @UiThread
  public ModifyNameActivity_ViewBinding(ModifyNameActivity target) {
    // The one-argument form searches the window's decor view, so it covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyNameActivity_ViewBinding(final ModifyNameActivity target, View source) {
    this.target = target;

    View view;
    target.text = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'text'", EditText.class);
    // Required lookups throw when the id is missing, and the description text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'modify'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modify();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyNameActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.btnSave = null;

    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
