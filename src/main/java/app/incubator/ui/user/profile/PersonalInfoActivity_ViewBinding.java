/*
 * Connects the widgets of a PersonalInfoActivity layout to the activity's fields and routes their
 * taps to its handler methods, then undoes all of that on unbind. The constructor looks up each
 * required view under a root view and stores it on the target. For each clickable row it also
 * keeps the view in a private field and attaches a debouncing listener that calls one target
 * method. unbind uses those private fields to remove the same listeners and drops every reference,
 * so it must follow the constructor and can succeed only once.
 */
package app.incubator.ui.user.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.incubator.ui.user.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled in; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private PersonalInfoActivity target;

  /**
   * Each of these ten view fields holds one clicked view only so that unbind can later detach its
   * listener.
   */
  private View view2131361961;

  private View view2131361940;

  private View view2131362006;

  private View view2131362186;

  private View view2131361970;

  private View view2131361897;

  private View view2131361995;

  private View view2131361924;

  private View view2131362003;

  private View view2131362000;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // Uses the window's decor view as the lookup root, so every id below must already exist in the
    // activity's content; the layout has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException naming the quoted field or method when the id
    // is absent under source, and the AsType form also checks the class, so a layout mismatch
    // fails here at bind time rather than later as a null field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The photo view is both a field and a click target, so it is found untyped first, then cast,
    // and the same reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_user_photo, "field 'ivUserPhoto' and method 'onUserPhotoClick'");
    target.ivUserPhoto = Utils.castView(view, R.id.iv_user_photo, "field 'ivUserPhoto'", ImageView.class);
    view2131361961 = view;
    // DebouncingOnClickListener drops further taps until the main thread has posted back after an
    // accepted one, so a quick double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserPhotoClick();
      }
    });
    target.textUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'textUserName'", TextView.class);
    target.textUserSex = Utils.findRequiredViewAsType(source, R.id.tv_user_sex, "field 'textUserSex'", TextView.class);
    target.textUserAge = Utils.findRequiredViewAsType(source, R.id.tv_user_age, "field 'textUserAge'", TextView.class);
    target.textUserIdCardNo = Utils.findRequiredViewAsType(source, R.id.tv_user_id_card_no, "field 'textUserIdCardNo'", TextView.class);
    target.textSignature = Utils.findRequiredViewAsType(source, R.id.tv_user_signature, "field 'textSignature'", TextView.class);
    target.textExceptedJob = Utils.findRequiredViewAsType(source, R.id.tv_user_expected_job, "field 'textExceptedJob'", TextView.class);
    target.textExceptedLocation = Utils.findRequiredViewAsType(source, R.id.tv_user_expected_location, "field 'textExceptedLocation'", TextView.class);
    target.textExceptedWages = Utils.findRequiredViewAsType(source, R.id.tv_user_expected_wages, "field 'textExceptedWages'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_user_expected_location, "field 'lyExpectedLocation' and method 'onExpectedLocationClick'");
    target.lyExpectedLocation = Utils.castView(view, R.id.layout_user_expected_location, "field 'lyExpectedLocation'", LinearLayout.class);
    view2131362006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExpectedLocationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_user_expected_job, "field 'lyExpectedJob' and method 'onExpectedJobClick'");
    target.lyExpectedJob = Utils.castView(view, R.id.layout_user_expected_job, "field 'lyExpectedJob'", LinearLayout.class);
    view2131362003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExpectedJobClick();
      }
    });
    // From here on the rows are only click targets with no target field, which is why the
    // field-clearing block in unbind does not list them.
    view = Utils.findRequiredView(source, R.id.layout_user_sex, "method 'modifySex'");
    view2131362186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifySex();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_user_name, "method 'modifyName'");
    view2131362000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyName();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_user_signature, "method 'modifySignature'");
    view2131361995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifySignature();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_user_age, "method 'modifyAge'");
    view2131361897 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyAge();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_user_id_card_no, "method 'modifyIdCardNo'");
    view2131361970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyIdCardNo();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_user_expected_wages, "method 'onExpectedWagesClick'");
    view2131361924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExpectedWagesClick();
      }
    });
    // The photo row and the photo image are separate views wired to separate handlers,
    // onUserPhotoLayoutClick and onUserPhotoClick.
    view = Utils.findRequiredView(source, R.id.layout_user_photo, "method 'onUserPhotoLayoutClick'");
    view2131361940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserPhotoLayoutClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // Reading and nulling target first makes a repeated unbind throw instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing all twelve injected fields lets the activity drop its view references once unbound.
    target.toolbar = null;
    target.ivUserPhoto = null;
    target.textUserName = null;
    target.textUserSex = null;
    target.textUserAge = null;
    target.textUserIdCardNo = null;
    target.textSignature = null;
    target.textExceptedJob = null;
    target.textExceptedLocation = null;
    target.textExceptedWages = null;
    target.lyExpectedLocation = null;
    target.lyExpectedJob = null;

    // Removing each of the ten listeners breaks the link from view to activity, so a late click on
    // a still-attached view can no longer call into the target.
    view2131361961.setOnClickListener(null);
    view2131361961 = null;
    view2131362006.setOnClickListener(null);
    view2131362006 = null;
    view2131362003.setOnClickListener(null);
    view2131362003 = null;
    view2131362186.setOnClickListener(null);
    view2131362186 = null;
    view2131362000.setOnClickListener(null);
    view2131362000 = null;
    view2131361995.setOnClickListener(null);
    view2131361995 = null;
    view2131361897.setOnClickListener(null);
    view2131361897 = null;
    view2131361970.setOnClickListener(null);
    view2131361970 = null;
    view2131361924.setOnClickListener(null);
    view2131361924 = null;
    view2131361940.setOnClickListener(null);
    view2131361940 = null;
  }
}
