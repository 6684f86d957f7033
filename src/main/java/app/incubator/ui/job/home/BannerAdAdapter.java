/*
 * Serves a fixed array of ready-made ImageViews to a ViewPager: the page at each position is the
 * array element there, added to the pager's container when shown and removed when destroyed, so no
 * views are created here.
 */
package app.incubator.ui.job.home;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class BannerAdAdapter extends PagerAdapter {
    private ImageView[] data;

    public BannerAdAdapter(ImageView[] data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are the ImageViews themselves, so identity matches the object instantiateItem
        // returns.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(data[position]);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = data[position];
        // addView throws IllegalStateException for a child that already has a parent, so a view
        // still attached elsewhere is detached first.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    public void setData(ImageView[] data) {
        this.data = data;
        // Makes the pager ask getCount again for the new array.
        notifyDataSetChanged();
    }

}
