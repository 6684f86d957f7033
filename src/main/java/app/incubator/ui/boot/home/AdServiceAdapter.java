/*
 * List adapter that inflates boot__item_ad_service for each row. Each row view gets a ViewHolder
 * tag when it is created, and onBindView reads that tag back.
 */
package app.incubator.ui.boot.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.incubator.lib.common.widget.ViewFinder;
import app.incubator.lib.common.widget.compat.ArrayAdapter;
import app.incubator.ui.boot.R;

public class AdServiceAdapter extends ArrayAdapter {

  public AdServiceAdapter(Context context) {
    super(context, R.layout.boot__item_ad_service);
  }

  @Override
  protected void onPostCreateView(View itemView, int itemViewType) {
    // Attached once per created view, so recycled rows reuse the holder instead of looking up
    // their children again.
    itemView.setTag(new ViewHolder(itemView));
  }

  @Override
  public void onBindView(Object data, int itemViewType, View itemView, boolean lastItem) {
    ViewHolder holder = (ViewHolder) itemView.getTag();
  }

  /**
   * Field initializers run after super(root), so find resolves the name, icon and description
   * views inside this row.
   */
  class ViewHolder extends ViewFinder {
    final TextView name = find(R.id.service_name);
    final ImageView icon = find(R.id.service_icon);
    final TextView description = find(R.id.service_description);

    public ViewHolder(View root) {
      super(root);
    }
  }
}
