/*
 * Connects the job search list screen's layout to six values. Each setter stores its value, sets a
 * bit in a dirty mask and asks for a rebind. executeBindings later reads and clears that mask and
 * pushes only the marked values into the included content binding. The static tables feed
 * mapBindings in the constructor, which fills the view slots, and invalidateAll marks everything
 * dirty so the first pass pushes all six values. Instances come from the static inflate and bind
 * methods.
 */
package app.incubator.ui.job.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Binds job_search_list_fragment. Slot 0 is the root CoordinatorLayout, slot 1 the included
 * content binding, and slots 2 and 3 the app bar and toolbar. This class sets no view properties
 * itself; it only forwards its six variables to the include.
 */
public class JobSearchListFragmentBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(4);
        // Lists the includes found directly under slot 0, the root: one, named
        // job_search_list_content, whose binding is placed in slot 1.
        sIncludes.setIncludes(0,
                new String[] {"job_search_list_content"},
                new int[] {1},
                new int[] {app.incubator.ui.job.R.layout.job_search_list_content});
        // Views that have ids but no expressions are found by id and put in slots 2 and 3; the
        // toolbar's id comes from the app module's R, the app bar's from this module's.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.incubator.ui.job.R.id.app_bar, 2);
        sViewsWithIds.put(app.incubator.app.R.id.toolbar, 3);
    }
    // views
    @NonNull
    public final android.support.design.widget.AppBarLayout appBar;
    @NonNull
    public final android.support.design.widget.CoordinatorLayout container;
    // variables
    @Nullable
    private app.incubator.lib.common.data.Resource mSearchResource;
    @Nullable
    private app.incubator.ui.job.common.ActionCallback mCallback;
    @Nullable
    private int mResultCount;
    @Nullable
    private String mQuery;
    @Nullable
    private boolean mShowRecommend;
    @Nullable
    private boolean mLoadingMore;

    /**
     * The only target of this binding's variables: executeBindings copies each marked value into
     * it and then runs its bindings.
     */
    @Nullable
    private final app.incubator.ui.job.databinding.JobSearchListContentBinding contentBinding;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;

    /**
     * Each bit marks a variable still to be pushed, following the flag mapping at the end. The
     * constructor's invalidateAll replaces this with 0x40.
     */
    private long mDirtyFlags = -1L;

    public JobSearchListFragmentBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the inflated tree and fills a four-slot array from the tables above; the casts
        // below rely on the layout keeping these view types in these slots.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.appBar = (android.support.design.widget.AppBarLayout) bindings[2];
        this.container = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // The root's layout tag has already served bind's check and mapBindings, so it is cleared
        // here; setRootTag then records this binding on the root.
        this.container.setTag(null);
        this.contentBinding = (app.incubator.ui.job.databinding.JobSearchListContentBinding) bindings[1];
        setContainedBinding(this.contentBinding);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[3];
        setRootTag(root);
        // Runs last, once every slot is assigned, because it reaches contentBinding and schedules
        // the first pass that pushes all six values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x40 is the full-rebind bit and belongs to no variable. Setting it makes every mask test
        // in executeBindings match.
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        // The include is invalidated too, so it redraws every one of its own views, not only those
        // that the six forwarded values reach.
        contentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work here or in the include both count, since executeBindings runs the
            // include's bindings as well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id goes to the setter that notifies with that same id; an unknown id returns false
        // so the caller knows this layout has no such variable. For ids 21, 25 and 14 the value is
        // unboxed, so null would throw NullPointerException.
        if (22 == variableId) {
            setSearchResource((app.incubator.lib.common.data.Resource) variable);
        }
        else if (2 == variableId) {
            setCallback((app.incubator.ui.job.common.ActionCallback) variable);
        }
        else if (19 == variableId) {
            setQuery((String) variable);
        }
        else if (21 == variableId) {
            setResultCount((int) variable);
        }
        else if (25 == variableId) {
            setShowRecommend((boolean) variable);
        }
        else if (14 == variableId) {
            setLoadingMore((boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSearchResource(@Nullable app.incubator.lib.common.data.Resource SearchResource) {
        this.mSearchResource = SearchResource;
        // Bits accumulate until executeBindings clears them, so several setters called before the
        // next pass are all pushed in that one pass.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Nullable
    public app.incubator.lib.common.data.Resource getSearchResource() {
        return mSearchResource;
    }
    public void setCallback(@Nullable app.incubator.ui.job.common.ActionCallback Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public app.incubator.ui.job.common.ActionCallback getCallback() {
        return mCallback;
    }
    public void setQuery(@Nullable String Query) {
        this.mQuery = Query;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Nullable
    public String getQuery() {
        return mQuery;
    }
    public void setResultCount(int ResultCount) {
        this.mResultCount = ResultCount;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    public int getResultCount() {
        return mResultCount;
    }
    public void setShowRecommend(boolean ShowRecommend) {
        this.mShowRecommend = ShowRecommend;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    public boolean getShowRecommend() {
        return mShowRecommend;
    }
    public void setLoadingMore(boolean LoadingMore) {
        this.mLoadingMore = LoadingMore;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public boolean getLoadingMore() {
        return mLoadingMore;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing here is an observed field, so changes inside the values never trigger a rebind;
        // only the setters do.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the mask and zeroes it under the lock, so a setter that runs during this pass sets
        // a fresh bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.incubator.lib.common.data.Resource searchResource = mSearchResource;
        app.incubator.ui.job.common.ActionCallback callback = mCallback;
        String query = mQuery;
        int resultCount = mResultCount;
        boolean showRecommend = mShowRecommend;
        boolean loadingMore = mLoadingMore;

        // Each mask is one variable's bit plus the full-rebind bit 0x40.
        if ((dirtyFlags & 0x48L) != 0) {
                // Example: setQuery followed by setLoadingMore leaves 0x24; 0x24 & 0x48 is 0, so
                // resultCount is skipped, while 0x24 & 0x44 gives 0x4 and 0x24 & 0x60 gives 0x20,
                // so query and loadingMore are pushed.
                contentBinding.setResultCount(resultCount);
        }
        if ((dirtyFlags & 0x44L) != 0) {
                contentBinding.setQuery(query);
        }
        if ((dirtyFlags & 0x41L) != 0) {
                contentBinding.setSearchResource(searchResource);
        }
        if ((dirtyFlags & 0x42L) != 0) {
                contentBinding.setCallback(callback);
        }
        if ((dirtyFlags & 0x50L) != 0) {
                contentBinding.setShowRecommend(showRecommend);
        }
        if ((dirtyFlags & 0x60L) != 0) {
                contentBinding.setLoadingMore(loadingMore);
        }
        // Runs the include's bindings now, in the same pass, instead of waiting for it to schedule
        // its own.
        executeBindingsOn(contentBinding);
    }

    @NonNull
    public static JobSearchListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static JobSearchListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil, which inflates the layout into root and picks the binding
        // class through the data binder mapper.
        return (JobSearchListFragmentBinding) DataBindingUtil.inflate(inflater,
                app.incubator.app.R.layout.job_search_list_fragment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static JobSearchListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static JobSearchListFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds the result directly, so it passes through the tag
        // check in bind.
        return bind(inflater.inflate(app.incubator.app.R.layout.job_search_list_fragment, null, false), bindingComponent);
    }

    @NonNull
    public static JobSearchListFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static JobSearchListFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view that was not inflated from this layout, or whose tag was already cleared by an
        // earlier binding, fails this check and throws.
        if (!"layout/job_search_list_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new JobSearchListFragmentBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): searchResource
        flag 1 (0x2L): callback
        flag 2 (0x4L): query
        flag 3 (0x8L): resultCount
        flag 4 (0x10L): showRecommend
        flag 5 (0x20L): loadingMore
        flag 6 (0x40L): null
    flag mapping end*/
}
