/*
 * Binds the job home screen layout, exposing its views as fields and keeping two of them in step
 * with state held here. A CityItem given through setCity drives the tvCity label, which falls back
 * to a fixed literal when the name is null. setLoadingMore passes its value to
 * BindingAdapters.showHide for the load-more progress bar. Setters mark bits in a shared
 * dirty-flag word under the instance lock and request a rebind, and executeBindings then clears
 * the word and refreshes only the views whose bits are set. The search resource and the action
 * callback are stored and returned, but no binding here reads them.
 */
package app.incubator.ui.job.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.incubator.app.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class JobHomeFragmentBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps views found by resource id, rather than by binding tag, to their slots in the
        // bindings array. Slots 4 to 20 come from here, while slots 0 to 3 are the tagged views.
        // The ids are drawn from three different R classes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.banner_ad_bar, 4);
        sViewsWithIds.put(R.id.news_bar, 5);
        sViewsWithIds.put(app.incubator.ui.job.R.id.app_bar, 6);
        sViewsWithIds.put(R.id.toolbar_jobhome, 7);
        sViewsWithIds.put(R.id.title_home_layout, 8);
        sViewsWithIds.put(app.incubator.ui.job.R.id.toolbar_textview, 9);
        sViewsWithIds.put(app.incubator.ui.job.R.id.hot_message_layout, 10);
        sViewsWithIds.put(R.id.hot_message_image, 11);
        sViewsWithIds.put(app.incubator.ui.job.R.id.search_bar_layout, 12);
        sViewsWithIds.put(com.evbenex.sdk.R.id.search_bar, 13);
        sViewsWithIds.put(R.id.refreshLayout, 14);
        sViewsWithIds.put(app.incubator.ui.job.R.id.white2_view, 15);
        sViewsWithIds.put(R.id.merchants_layout, 16);
        sViewsWithIds.put(R.id.merchants_textview, 17);
        sViewsWithIds.put(R.id.screening_spinner, 18);
        sViewsWithIds.put(app.incubator.ui.job.R.id.white_view, 19);
        sViewsWithIds.put(R.id.job_list, 20);
    }
    // views
    @NonNull
    public final android.support.design.widget.AppBarLayout appBar;
    /**
     * Annotated nullable, unlike most views here, so callers should allow for an empty slot; the
     * same holds for newsBar.
     */
    @Nullable
    public final android.view.View bannerAdBar;
    @NonNull
    public final android.support.design.widget.CoordinatorLayout container;
    @NonNull
    public final android.widget.ImageView hotMessageImage;
    @NonNull
    public final android.widget.LinearLayout hotMessageLayout;
    @NonNull
    public final android.support.v7.widget.RecyclerView jobList;
    @NonNull
    public final android.widget.ProgressBar loadMoreBar;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView2;
    @NonNull
    public final android.widget.LinearLayout merchantsLayout;
    @NonNull
    public final android.widget.TextView merchantsTextview;
    @Nullable
    public final android.view.View newsBar;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final android.widget.Spinner screeningSpinner;
    @NonNull
    public final android.widget.TextView searchBar;
    @NonNull
    public final android.widget.FrameLayout searchBarLayout;
    @NonNull
    public final android.widget.LinearLayout titleHomeLayout;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbarJobhome;
    @NonNull
    public final android.widget.TextView toolbarTextview;
    @NonNull
    public final android.widget.TextView tvCity;
    @NonNull
    public final android.view.View white2View;
    @NonNull
    public final android.view.View whiteView;
    // variables
    @Nullable
    private app.incubator.domain.job.model.CityItem mCity;
    @Nullable
    private app.incubator.lib.common.data.Resource mSearchResource;
    @Nullable
    private app.incubator.ui.job.common.ActionCallback mActionCallback;
    @Nullable
    private boolean mLoadingMore;

    public JobHomeFragmentBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills 21 slots. The indices used below must agree with sViewsWithIds and with the tagged
        // views, or a view lands in the wrong field or its cast fails.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.appBar = (android.support.design.widget.AppBarLayout) bindings[6];
        this.bannerAdBar = (android.view.View) bindings[4];
        this.container = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Only the four tagged views, in slots 0 to 3, have their tags cleared; the id-mapped
        // views keep theirs.
        this.container.setTag(null);
        this.hotMessageImage = (android.widget.ImageView) bindings[11];
        this.hotMessageLayout = (android.widget.LinearLayout) bindings[10];
        this.jobList = (android.support.v7.widget.RecyclerView) bindings[20];
        this.loadMoreBar = (android.widget.ProgressBar) bindings[3];
        this.loadMoreBar.setTag(null);
        this.mboundView2 = (android.support.constraint.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.merchantsLayout = (android.widget.LinearLayout) bindings[16];
        this.merchantsTextview = (android.widget.TextView) bindings[17];
        this.newsBar = (android.view.View) bindings[5];
        this.refreshLayout = (SmartRefreshLayout) bindings[14];
        this.screeningSpinner = (android.widget.Spinner) bindings[18];
        this.searchBar = (android.widget.TextView) bindings[13];
        this.searchBarLayout = (android.widget.FrameLayout) bindings[12];
        this.titleHomeLayout = (android.widget.LinearLayout) bindings[8];
        this.toolbarJobhome = (android.support.v7.widget.Toolbar) bindings[7];
        this.toolbarTextview = (android.widget.TextView) bindings[9];
        this.tvCity = (android.widget.TextView) bindings[1];
        this.tvCity.setTag(null);
        this.white2View = (android.view.View) bindings[15];
        this.whiteView = (android.view.View) bindings[19];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is the refresh-all bit. Both masks in executeBindings (0x11 and 0x18)
                // include it, so a single pass updates both the city label and the progress bar.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes ids 3, 22, 1 and 14 to their setters and returns false for any other id. For id
        // 14 the value is cast to Boolean and unboxed into setLoadingMore.
        if (3 == variableId) {
            setCity((app.incubator.domain.job.model.CityItem) variable);
        }
        else if (22 == variableId) {
            setSearchResource((app.incubator.lib.common.data.Resource) variable);
        }
        else if (1 == variableId) {
            setActionCallback((app.incubator.ui.job.common.ActionCallback) variable);
        }
        else if (14 == variableId) {
            setLoadingMore((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1, which only the city label's mask 0x11 tests, so a new city leaves the progress
     * bar untouched.
     */
    public void setCity(@Nullable app.incubator.domain.job.model.CityItem City) {
        this.mCity = City;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public app.incubator.domain.job.model.CityItem getCity() {
        return mCity;
    }
    /**
     * Only stores the value: it sets no dirty bit and requests no rebind, and setActionCallback
     * below behaves the same way. Neither field is read in executeBindings.
     */
    public void setSearchResource(@Nullable app.incubator.lib.common.data.Resource SearchResource) {
        this.mSearchResource = SearchResource;
    }
    @Nullable
    public app.incubator.lib.common.data.Resource getSearchResource() {
        return mSearchResource;
    }
    public void setActionCallback(@Nullable app.incubator.ui.job.common.ActionCallback ActionCallback) {
        this.mActionCallback = ActionCallback;
    }
    @Nullable
    public app.incubator.ui.job.common.ActionCallback getActionCallback() {
        return mActionCallback;
    }
    /**
     * Sets bit 0x8, which only the progress bar's mask 0x18 tests. Example: setLoadingMore(true)
     * alone leaves the flags at 0x8. Because 0x8 & 0x18 is nonzero, showHide runs; because 0x8 &
     * 0x11 is zero, tvCity is not touched.
     */
    public void setLoadingMore(boolean loadingMore) {
        this.mLoadingMore = loadingMore;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public boolean getLoadingMore() {
        return mLoadingMore;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset under the lock in one step, so a setter that runs
            // while binding is in progress keeps its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.incubator.domain.job.model.CityItem city = mCity;
        java.lang.String cityNameJavaLangStringTqui = null;
        // Becomes 1 when the city name is null, which also covers a null city, and 0 otherwise; it
        // chooses between the fallback literal and the name.
        int ifTvCityNameNullDefault = 0;
        boolean loadingMore = mLoadingMore;
        java.lang.String tvCityName = null;

        // Runs for a new city (0x1) or a full refresh (0x10). A null city and a city whose name is
        // null end the same way: tvCityName stays null, so the null test yields 1.
        if ((dirtyFlags & 0x11L) != 0) {



                if (city != null) {
                    // read city.name
                    tvCityName = city.name;
                }


                // read city.name
                cityNameJavaLangStringTqui = tvCityName;


                // read city.name == null
                ifTvCityNameNullDefault = (cityNameJavaLangStringTqui) == (null) ? 1 : 0;
            if((dirtyFlags & 0x11L) != 0) {
                if(ifTvCityNameNullDefault!=0) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }

        if ((dirtyFlags & 0x11L) != 0) {

                // read city.name == null ? "全国" : city.name
                tvCityName = ((ifTvCityNameNullDefault != 0) ? ("全国") : (cityNameJavaLangStringTqui));
        }
        // Passes the mLoadingMore value read at the top of this method. Until setLoadingMore is
        // called, that value is the field's default of false.
        if ((dirtyFlags & 0x18L) != 0) {

            app.incubator.ui.job.binding.BindingAdapters.showHide(this.loadMoreBar, loadingMore);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // Whenever this runs, tvCityName has just been set by the fallback step above. That
            // step replaces a null name, so tvCity always receives non-null text here.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCity, tvCityName);
        }
    }

    @NonNull
    public static JobHomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static JobHomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns this class for it, attaching to root
        // when attachToRoot is true.
        return (JobHomeFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.job_home_fragment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static JobHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static JobHomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then calls bind, so the layout tag check applies here as
        // well.
        return bind(inflater.inflate(R.layout.job_home_fragment, null, false), bindingComponent);
    }

    @NonNull
    public static JobHomeFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static JobHomeFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag differs from this layout's root tag, including a null tag, by
        // throwing a RuntimeException.
        if (!"layout/job_home_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new JobHomeFragmentBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): city
        flag 1 (0x2L): searchResource
        flag 2 (0x4L): actionCallback
        flag 3 (0x8L): loadingMore
        flag 4 (0x10L): null
        flag 5 (0x20L): city.name == null ? "全国" : city.name
        flag 6 (0x40L): city.name == null ? "全国" : city.name
    flag mapping end*/
}
