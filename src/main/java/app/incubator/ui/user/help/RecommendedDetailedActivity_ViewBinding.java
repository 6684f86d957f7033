/*
 * Connects RecommendedDetailedActivity's bound fields and click methods to its views. The
 * constructor looks up each view by id under the given root, stores it in the matching field and
 * sets click listeners on the five tab views; unbind reverses all of this. If a required view is
 * missing or has the wrong type, binding throws with a message naming the field and method, so a
 * changed layout id fails at bind time.
 */
package app.incubator.ui.user.help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.incubator.ui.user.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RecommendedDetailedActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings are already cleared.
   */
  private RecommendedDetailedActivity target;

  /**
   * These five references are kept only so unbind can detach the click listeners.
   */
  private View allRecommendsView;
  private View yesRecommendsView;
  private View noRecommendsView;
  private View roadRecommendsView;
  private View boLeRecommendsView;

  @UiThread
  public RecommendedDetailedActivity_ViewBinding(RecommendedDetailedActivity target) {
    // The window's decor view is used as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendedDetailedActivity_ViewBinding(final RecommendedDetailedActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_det, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_details, "field 'recyclerView'", RecyclerView.class);
    // Each tab is fetched once as a plain View. The same reference fills the typed field (castView
    // throws if it is not a TextView) and receives the listener.
    view = Utils.findRequiredView(source, R.id.all_recommends_textview, "field 'recommends_All' and method 'onAllRecommendsTextViewClick'");
    target.recommends_All = Utils.castView(view, R.id.all_recommends_textview, "field 'recommends_All'", TextView.class);
    allRecommendsView = view;
    // ButterKnife's debouncing listener ignores further clicks until a re-enable posted to the
    // main thread runs. The flag is shared by all such listeners, so two fast taps on different
    // tabs run only the first handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllRecommendsTextViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.successful_recommends_textview, "field 'recommends_Yes' and method 'onYesRecommendsTextViewClick'");
    target.recommends_Yes = Utils.castView(view, R.id.successful_recommends_textview, "field 'recommends_Yes'", TextView.class);
    yesRecommendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYesRecommendsTextViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.failure_recommends_textview, "field 'recommends_No' and method 'onNoRecommendsTextViewClick'");
    target.recommends_No = Utils.castView(view, R.id.failure_recommends_textview, "field 'recommends_No'", TextView.class);
    noRecommendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoRecommendsTextViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.road_recommends_textview, "field 'recommends_Road' and method 'onRoadRecommendsTextViewClick'");
    target.recommends_Road = Utils.castView(view, R.id.road_recommends_textview, "field 'recommends_Road'", TextView.class);
    roadRecommendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRoadRecommendsTextViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bole_recommends_textview, "field 'recommends_BoLe' and method 'onBoLeRecommendsTextViewClick'");
    target.recommends_BoLe = Utils.castView(view, R.id.bole_recommends_textview, "field 'recommends_BoLe'", TextView.class);
    boLeRecommendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBoLeRecommendsTextViewClick();
      }
    });
    // Bound as a plain View because setPos only changes its layout params.
    target.red_line_view = Utils.findRequiredView(source, R.id.red_line_view, "field 'red_line_view'");
    target.promptStatementTextView = Utils.findRequiredViewAsType(source, R.id.prompt_statement_textview, "field 'promptStatementTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendedDetailedActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call sees the cleared state.
    this.target = null;

    // Nulling the fields stops the activity from holding the views after unbind.
    target.toolbar = null;
    target.recyclerView = null;
    target.recommends_All = null;
    target.recommends_Yes = null;
    target.recommends_No = null;
    target.recommends_Road = null;
    target.recommends_BoLe = null;
    target.red_line_view = null;
    target.promptStatementTextView = null;

    // Removing the listeners drops the anonymous classes, which hold target, so the views no
    // longer reference the activity.
    allRecommendsView.setOnClickListener(null);
    allRecommendsView = null;
    yesRecommendsView.setOnClickListener(null);
    yesRecommendsView = null;
    noRecommendsView.setOnClickListener(null);
    noRecommendsView = null;
    roadRecommendsView.setOnClickListener(null);
    roadRecommendsView = null;
    boLeRecommendsView.setOnClickListener(null);
    boLeRecommendsView = null;
  }
}
