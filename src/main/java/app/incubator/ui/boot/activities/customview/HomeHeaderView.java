/*
 * Header layout for the home screen. Once its XML children are inflated, it looks up its sub-views
 * by id, keeps them in fields, and attaches debounced click listeners to five entry rows. Through
 * the ViewUtils.ViewPool contract it also supplies banner image views: obtain reuses a released
 * view from a bounded pool or builds a new one, and recycle hands a view back. The fields,
 * including the public ones, stay null until onFinishInflate has run, so owners must read them
 * only after inflation.
 */
package app.incubator.ui.boot.activities.customview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.util.Pools;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.incubator.lib.common.widget.HeaderGridView;
import app.incubator.lib.common.widget.NonScrollingGridView;
import app.incubator.lib.common.widget.ViewFinder;
import app.incubator.lib.common.widget.ViewUtils;
import app.incubator.ui.boot.R;
import app.incubator.ui.boot.home.AdTopBannerAdapter;

public class HomeHeaderView extends LinearLayout implements ViewUtils.ViewPool<ImageView> {

    private static final String SHOWCASE_ID = "sequence example";
    private static final int FLIP_INTERVAL = 3000;
    private NonScrollingGridView specialAdView;
    private LinearLayout shopAdView;


    /**
     * 广告条这一块
     */
    private LinearLayout shopLayout;
    private LinearLayout specialBannerAdView;
    private AdTopBannerAdapter adTopBannerAdapter; // special ad banner adapter

    public TextView noneAdLikeDataView;
    public TextView networkFailView;

    /**
     * Public so owners can show, hide or fill these views directly; they are assigned only in
     * onFinishInflate.
     */
    public HeaderGridView appRootGridView;


    public HomeHeaderView(Context context) {
        super(context);
    }

    public HomeHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The three-argument LinearLayout constructor exists only from Honeycomb on, hence the target
     * API annotation.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public HomeHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * onFinishInflate runs after every XML child has been added, which is why the id lookups
     * happen here and not in the constructors, where the children would not exist yet.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        specialAdView = ViewFinder.findView(this, R.id.ad_subject);
        shopAdView = ViewFinder.findView(this, R.id.hereabout_shop_layout);
        shopLayout = ViewFinder.findView(this, R.id.shop_layout);
        specialBannerAdView = ViewFinder.findView(this, R.id.ad_subject_banner);
        noneAdLikeDataView = ViewFinder.findView(this, R.id.none_ad_like_view);
        networkFailView = ViewFinder.findView(this, R.id.network_fail_view);
        appRootGridView = ViewFinder.findView(this, R.id.app_root_grid_view);
        initBannerView();

        ViewUtils.debounceOnClick(ViewFinder.<LinearLayout> findView(this, R.id.foot_favourable_layout),
                new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        ViewUtils.debounceOnClick(ViewFinder.<LinearLayout> findView(this, R.id.foot_takeaway_layout),
                new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        ViewUtils.debounceOnClick(ViewFinder.<LinearLayout> findView(this, R.id.sell_product_layout),
                new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        ViewUtils.debounceOnClick(ViewFinder.<LinearLayout> findView(this, R.id.goods_express_layout),
                new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        ViewUtils.debounceOnClick(ViewFinder.<LinearLayout> findView(this, R.id.goods_favourable_layout),
                new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private void initBannerView() {

    }

    /**
     * The pool holds at most five released views; releasing another while five are held drops it,
     * so the next obtain after that has to build a new view.
     */
    private final Pools.SimplePool<ImageView> bannerViewPool = new Pools.SimplePool<ImageView>(5);

    /**
     * Builds a fresh banner cell. The window-background color shows until an image is set, and
     * center-crop fills the cell without distortion. Width is MATCH_PARENT and height
     * WRAP_CONTENT, with 17 passed as the LinearLayout weight.
     */
    private ImageView makeBannerItemView(){
        ImageView imageView = new ImageView(getContext());
        imageView.setBackgroundColor(getContext().getResources().getColor(R.color.dg_windowBackground));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 17));
        return imageView;
    }
    @Override
    public ImageView obtain(ViewGroup parent) {
        // acquire returns null when the pool is empty, so early calls create views. For example,
        // after two recycles the next two obtains reuse those views and a third creates one; the
        // parent argument is not used.
        ImageView imageView = bannerViewPool.acquire();
        return null == imageView ? makeBannerItemView() : imageView;
    }

    @Override
    public void recycle(ImageView view) {
        // SimplePool throws IllegalStateException if the same instance is released twice without
        // being acquired in between, so each view must be recycled only once.
        bannerViewPool.release(view);
    }

    public interface TopBannerScrollListener{
        void onScrollHorizontal();
        void onTouchUpOrCancel();
    }
}
