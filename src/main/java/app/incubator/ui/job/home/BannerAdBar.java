/*
 * A frame layout that shows a list of ad items as an auto-flipping image pager with a page
 * indicator, optionally sized by a width:height ratio. The ratio comes from XML attributes read at
 * construction or from setAspectRatio, and onMeasure applies it. onFinishInflate finds the pager
 * and indicator children and hooks up taps, so bindTopBannerView must run after inflation because
 * it uses both. Each bind fills a fresh array of ImageViews through this bar's pool, loads each ad
 * image into it with Glide, and hands the array to a new BannerAdAdapter. A tap maps the page
 * position back to the stored list and reaches the Listener.
 */
package app.incubator.ui.job.home;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.Pools;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.incubator.domain.job.model.AdItem;
import app.incubator.lib.common.R;
import app.incubator.lib.common.widget.CirclePageIndicatorForViewPager;
import app.incubator.lib.common.widget.CustomViewPager;
import app.incubator.lib.common.widget.CustomViewPagerListener;
import app.incubator.lib.common.widget.ViewUtils;

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

@SuppressWarnings("unused")
public class BannerAdBar extends FrameLayout implements ViewUtils.ViewPool<ImageView> {

    /**
     * Holds up to 5 released banner views; obtain takes one from here before inflating a new one.
     */
    private final Pools.SimplePool<ImageView> bannerViewPool = new Pools.SimplePool<>(5);
    private CustomViewPager topBannerViewPager;
    private CirclePageIndicatorForViewPager flipperPageIndicator;
    private BannerAdAdapter bannerAdAdapter;
    /**
     * The list from the last bind, kept so a tap position can be mapped to its ad.
     */
    private List<AdItem> adItems;

    /**
     * 5000 ms between automatic page flips.
     */
    private static final long FLIP_INTERVAL = TimeUnit.SECONDS.toMillis(5);

    public interface Listener {
        void onBannerAdClick(@NonNull AdItem ad);
    }

    @Nullable
    private Listener listener;

    /**
     * A zero or negative value in either ratio turns off aspect sizing in onMeasure; both stay 0
     * when no attributes are given.
     */
    private int widthRatio;
    private int heightRatio;

    public BannerAdBar(@NonNull Context context) {
        this(context, null);
    }

    public BannerAdBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerAdBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        if (attrs != null) {
            // The ratios are read from the common library's AspectRatioImageView styleable, and
            // the TypedArray is recycled after the two reads.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView);
            widthRatio = a.getInteger(R.styleable.AspectRatioImageView_widthRatio, 0);
            heightRatio = a.getInteger(R.styleable.AspectRatioImageView_heightRatio, 0);
            a.recycle();
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Does not request layout, so the new ratio applies from the next measure pass.
     */
    public void setAspectRatio(int widthRatio, int heightRatio) {
        this.widthRatio = widthRatio;
        this.heightRatio = heightRatio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (widthRatio <= 0 || heightRatio <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        // Only one exact side is needed, because the other follows from the ratio. For example, an
        // exact width of 1080 at 16:9 gives (1080 / 16) * 9 = 607.5, which is truncated to 607.
        // When both sides are exact, both sizes are kept.
        if (widthSpecMode == MeasureSpec.EXACTLY) {
            if (heightSpecMode != MeasureSpec.EXACTLY) {
                heightSpecSize = (int) ((widthSpecSize * 1.f / widthRatio) * heightRatio);
            }
        } else {
            if (heightSpecMode == MeasureSpec.EXACTLY) {
                widthSpecSize = (int) ((heightSpecSize * 1.f / heightRatio) * widthRatio);
            } else {
                // If neither side is exact there is nothing to derive from, so normal measuring is
                // used.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }
        }

        // Both sides go on as exact, so the children measure against the fixed frame.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSpecSize, MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSpecSize, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        topBannerViewPager = findViewById(app.incubator.ui.job.R.id.home_top_banner_viewpager);
        flipperPageIndicator = findViewById(app.incubator.ui.job.R.id.flipperIndicator);
        topBannerViewPager.setScrollInterval(FLIP_INTERVAL);
        topBannerViewPager.setOnTouchListener(new CustomViewPagerListener(topBannerViewPager) {
            @Override
            protected void onItemClickListener(int position) {
                Timber.i("position: %d", position);
                // Drops taps that come before any bind, after a null bind, or at a position
                // outside the list.
                if (position < 0 || adItems == null || position >= adItems.size()) {
                    return;
                }
                AdItem advert = adItems.get(position);
                Timber.i("advert: %s", advert);
                onBannerAdClick(advert);
            }
        });
    }

    public void bindTopBannerView(@Nullable List<AdItem> adItems) {
        this.adItems = adItems;
        // Fallback width used to measure the children before the bar itself has a measured width.
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        // Null or empty input hides the bar entirely, but the stored list is still replaced first.
        if (adItems == null || adItems.isEmpty()) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        ImageView[] data = new ImageView[adItems.size()];

        // The array starts with every slot null, and the loop below loads into each slot, so it
        // relies on fitChildViews to fill them; this bar is passed as the pool that supplies and
        // takes back views.
        ViewUtils.fitChildViews(topBannerViewPager, data, this);

        // Measures the children now, before the first layout pass. It uses the bar's own size when
        // known, otherwise the screen width with an unspecified height, so the views already have
        // sizes when Glide loads into them.
        int widthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth() > 0 ? getMeasuredWidth() : screenWidth, MeasureSpec.EXACTLY);
        int heightSpec = getMeasuredHeight() > 0 ? MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measureChildren(widthSpec, heightSpec);

        for (int i = 0; i < adItems.size(); i++) {
            // Image i goes into view i, so page position and list index stay aligned for tap
            // handling.
            Glide.with(this).load(adItems.get(i).adUrl)
                    .into(data[i]);
        }
        bannerAdAdapter = new BannerAdAdapter(data);
        topBannerViewPager.setAdapter(bannerAdAdapter);
        topBannerViewPager.resumeScroll();
        // The indicator is tied to the pager only when there are at least two pages; a single ad
        // closes it.
        if (data.length > 1) {
            flipperPageIndicator.setViewPager(topBannerViewPager);
        } else {
            flipperPageIndicator.close();
        }
    }

    /**
     * A null ad is ignored, and with no listener set the tap goes nowhere.
     */
    private void onBannerAdClick(AdItem ad) {
        if (ad == null) {
            return;
        }
        if (listener != null) {
            listener.onBannerAdClick(ad);
        }
    }

    private ImageView makeBannerItemView(ViewGroup parent) {
        // Inflating with attachToRoot false uses parent only for layout params; the pager's
        // adapter attaches the view later.
        return (ImageView) LayoutInflater.from(getContext()).inflate(app.incubator.ui.job.R.layout.job_banner_ad_bar_item, parent, false);
    }

    @Override
    public ImageView obtain(ViewGroup parent) {
        ImageView view = bannerViewPool.acquire();
        return view == null ? makeBannerItemView(parent) : view;
    }

    @Override
    public void recycle(ImageView view) {
        // Pools.SimplePool throws if this view is already pooled and drops it silently when the
        // pool is full.
        bannerViewPool.release(view);
    }
}
