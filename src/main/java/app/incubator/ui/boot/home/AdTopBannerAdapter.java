/*
 * Pager adapter over an array of ImageViews, one page per element. Each page object is the view
 * itself, so isViewFromObject compares by identity and destroyItem removes that view.
 */
package app.incubator.ui.boot.home;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

public class AdTopBannerAdapter extends PagerAdapter {

  private ImageView[] data;

  public AdTopBannerAdapter(ImageView[] data) {
    this.data = data;
  }

  @Override
  public int getCount() {
    return data.length;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    ImageView view = data[position];
    ViewParent parent = view.getParent();
    // The view may still belong to another container, for example after setData or when the pager
    // rebuilds. It is detached first because addView throws if the child already has a parent.
    if (parent instanceof ViewGroup) {
      ((ViewGroup) parent).removeView(view);
    }
    container.addView(view);
    return view;
  }

  /**
   * Replaces the array and notifies the pager, so getCount returns the new length.
   */
  public void setData(ImageView[] data) {
    this.data = data;
    notifyDataSetChanged();
  }

}
