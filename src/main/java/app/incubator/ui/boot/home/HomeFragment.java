/*
 * Home list screen built on AbsDataSetListFragment, with rows from AdServiceAdapter and a
 * HomeHeaderView that supplies the view shown for empty or failed loads. onCreateView inflates the
 * header, and onViewCreated then wires the top-bar clicks and binds the header content. A city
 * returned with REQUEST_PICK_CITY resets the presenter and rebinds the header. The unread badge is
 * refreshed on resume and whenever a shared preference changes.
 */
package app.incubator.ui.boot.home;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.incubator.lib.common.ui.dataset.AbsDataSetListFragment;
import app.incubator.lib.common.ui.dataset.DataSetHeaderListUiController;
import app.incubator.lib.common.ui.dataset.DataSetLoadAction;
import app.incubator.lib.common.widget.ViewFinder;
import app.incubator.lib.common.widget.compat.ArrayAdapter;
import app.incubator.ui.boot.R;
import app.incubator.ui.boot.activities.customview.HomeHeaderView;

import java.util.Collections;

public class HomeFragment extends AbsDataSetListFragment implements View.OnClickListener,
    SharedPreferences.OnSharedPreferenceChangeListener {

  private static final int PAGE_SIZE = 10;

  private TextView selectCityView;
  private View unreadBadge;
  private HomeHeaderView homeHeaderView;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflated without a parent, so it is not attached here. It must be set before the UI
    // controller's initializer reads its noneAdLikeDataView.
    homeHeaderView = (HomeHeaderView) inflater.inflate(R.layout.boot__home_header_view, null);
    return inflater.inflate(R.layout.boot__fragment_home, container, false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Only a fresh view, not one restored from saved state, is flagged for the city-switch check;
    // a successful city pick clears the flag.
    if (savedInstanceState == null) {
      needCheckSwitchCity = true;
    } else {
      needCheckSwitchCity = false;
    }
    initViews(new ViewFinder(view));
    bindHeaderViewContent();
  }

  @Override
  public void onResume() {
    super.onResume();
    updateUnreadBadge();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  private void initViews(ViewFinder view) {
    selectCityView = view.find(R.id.city);
    selectCityView.setOnClickListener(this);
    view.find(R.id.search_layout).setOnClickListener(this);
    view.find(R.id.msg_icon_container).setOnClickListener(this);
    unreadBadge = view.find(R.id.notice_icon);
    listView().setFastScrollEnabled(false);
    listView().setVerticalScrollBarEnabled(false);
  }

  @NonNull
  @Override
  protected ArrayAdapter createDataSetAdapter(@NonNull ListView listView) {
    return new AdServiceAdapter(getActivity());
  }

  @NonNull
  @Override
  protected DataSetHeaderListUiController createUiController(View rootView) {
    // The initializer block runs after UiController's constructor. It shows only the data-set
    // view, then clears that reference and routes both the empty and error states to the header's
    // no-data view.
    return new UiController(rootView) {

      {
        showOnly(dataSetView);
        dataSetView = null;
        emptyView = homeHeaderView.noneAdLikeDataView;
        errorView = emptyView;
      }

      // Rows and the load-more indicator are cleared first, so the error view does not appear next
      // to stale items.
      @Override
      protected void showErrorView(DataSetLoadAction action, Exception ex) {
        updateDataSet(Collections.emptyList());
        hideLoadMoreIndicator();
        super.showErrorView(action, ex);
      }

      private void doRefresh() {
        super.onRefresh();
        bindHeaderViewContent();
      }

      @Override
      public void onRefresh() {
      }

    };
  }


  /**
   * The presenter is reset before the header is rebound, so data for the new city replaces the old
   * data.
   */
  private void onCityChanged() {
    presenter().reset();
    bindHeaderViewContent();
  }

  @Override
  protected void showError(DataSetLoadAction action, @Nullable Exception error) {
  }

  /**
   * Package-visible flag: true for a fresh view and cleared once a city is picked.
   */
  boolean needCheckSwitchCity;

  private static final int REQUEST_PICK_CITY = 1;

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      // Only RESULT_OK counts, so a cancelled pick leaves the city and the flag as they were;
      // other request codes go to the superclass.
      case REQUEST_PICK_CITY:
        if (resultCode == Activity.RESULT_OK) {
          needCheckSwitchCity = false;
          onCityChanged();
        }
        break;

      default:
        super.onActivityResult(requestCode, resultCode, data);
        break;
    }
  }

  @Override
  public void onClick(View v) {
  }

  private void bindHeaderViewContent() {
  }

  private void updateUnreadBadge() {
  }

  @Override
  public void onListItemClick(ListView l, View v, int position, long id) {
  }

  /**
   * Any changed key triggers a badge refresh, whichever key it is.
   */
  @Override
  public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    updateUnreadBadge();
  }
}
