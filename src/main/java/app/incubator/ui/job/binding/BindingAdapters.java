/*
 * Adds two layout attributes: "visibleGone" switches a view between shown and gone, and
 * "onRefresh" makes a swipe-refresh gesture call retry().
 */
package app.incubator.ui.job.binding;

import android.databinding.BindingAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import app.incubator.ui.job.common.RetryCallback;

public class BindingAdapters {
  /**
   * GONE, unlike INVISIBLE, also frees the view's layout space.
   */
  @BindingAdapter("visibleGone") public static void showHide(View view, boolean show) {
    view.setVisibility(show ? View.VISIBLE : View.GONE);
  }

  @BindingAdapter("onRefresh") public static void setOnRefresh(SwipeRefreshLayout swipeRefreshLayout, RetryCallback callback) {
    swipeRefreshLayout.setOnRefreshListener(() -> {
      callback.retry();
    });
  }
}
