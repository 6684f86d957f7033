/*
 * Binds the job search list content layout: a constraint layout root holding a city spinner, a
 * text input, a job list RecyclerView and a load-more progress bar, plus two included layouts
 * bound by an empty-result binding and a loading-state binding. Setters for searchResource,
 * callback, loadingMore and query set a dirty bit and request a rebind. executeBindings then
 * forwards the changed values to the two included bindings and toggles the load-more bar. The
 * showRecommend and resultCount setters only store their value. A change reported for the
 * empty-result binding comes in through onFieldChange with local field 0.
 */
package app.incubator.ui.job.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class JobSearchListContentBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Eight slots: root 0, load-more bar 1, empty-result include 2, loading-state include 3,
        // then spinner 4, text input layout 5, input 6 and job list 7 found by view id.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(8);
        // The root (index 0) includes the two layouts whose bindings go into slots 2 and 3.
        sIncludes.setIncludes(0,
                new String[] {"job_search_list_empty_result", "loading_state"},
                new int[] {2, 3},
                new int[] {app.incubator.app.R.layout.job_search_list_empty_result, app.incubator.ui.job.R.layout.loading_state});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.incubator.app.R.id.city_spinner, 4);
        sViewsWithIds.put(app.incubator.app.R.id.textInputLayout3, 5);
        sViewsWithIds.put(app.incubator.app.R.id.input, 6);
        sViewsWithIds.put(app.incubator.app.R.id.job_list, 7);
    }
    // views
    @NonNull
    public final android.widget.Spinner citySpinner;
    @NonNull
    public final android.widget.EditText input;
    @NonNull
    public final android.support.v7.widget.RecyclerView jobList;
    @NonNull
    public final android.widget.ProgressBar loadMoreBar;
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    public final android.support.design.widget.TextInputLayout textInputLayout3;
    // variables
    @Nullable
    private String mQuery;
    @Nullable
    private app.incubator.lib.common.data.Resource mSearchResource;
    @Nullable
    private boolean mLoadingMore;
    @Nullable
    private int mResultCount;
    @Nullable
    private boolean mShowRecommend;
    @Nullable
    private app.incubator.ui.job.common.ActionCallback mCallback;

    @Nullable
    private final app.incubator.ui.job.databinding.LoadingStateBinding loadingStateBinding;
    @Nullable
    public final app.incubator.ui.job.databinding.JobSearchListEmptyResultBinding vEmptyResult;

    /**
     * Every bit is set at first; the constructor's invalidateAll replaces this with 0x80.
     */
    private long mDirtyFlags = -1L;

    public JobSearchListContentBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Declares one observed-field slot to the base class; onFieldChange treats slot 0 as the
        // empty-result binding.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.citySpinner = (android.widget.Spinner) bindings[4];
        this.input = (android.widget.EditText) bindings[6];
        this.jobList = (android.support.v7.widget.RecyclerView) bindings[7];
        this.loadMoreBar = (android.widget.ProgressBar) bindings[1];
        // Clears the layout tags that mapBindings read on the load-more bar and root, now that
        // they are mapped.
        this.loadMoreBar.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadingStateBinding = (app.incubator.ui.job.databinding.LoadingStateBinding) bindings[3];
        // Both included bindings are registered as children so invalidation and pending checks
        // reach them.
        setContainedBinding(this.loadingStateBinding);
        this.textInputLayout3 = (android.support.design.widget.TextInputLayout) bindings[5];
        this.vEmptyResult = (app.incubator.ui.job.databinding.JobSearchListEmptyResultBinding) bindings[2];
        setContainedBinding(this.vEmptyResult);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 belongs to no variable; every mask in executeBindings contains it, and one
                // mask is 0x80 alone.
                mDirtyFlags = 0x80L;
        }
        // The child bindings are invalidated as well so their own views refresh on the next pass.
        vEmptyResult.invalidateAll();
        loadingStateBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding is dirty or either included binding has work of its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (vEmptyResult.hasPendingBindings()) {
            return true;
        }
        if (loadingStateBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 22 is searchResource, 2 callback, 14 loadingMore, 19 query, 25 showRecommend and 21
        // resultCount; any other id returns false. A null value for the boolean or int ids fails
        // when unboxed.
        if (22 == variableId) {
            setSearchResource((app.incubator.lib.common.data.Resource) variable);
        }
        else if (2 == variableId) {
            setCallback((app.incubator.ui.job.common.ActionCallback) variable);
        }
        else if (14 == variableId) {
            setLoadingMore((boolean) variable);
        }
        else if (19 == variableId) {
            setQuery((String) variable);
        }
        else if (25 == variableId) {
            setShowRecommend((boolean) variable);
        }
        else if (21 == variableId) {
            setResultCount((int) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSearchResource(@Nullable app.incubator.lib.common.data.Resource SearchResource) {
        this.mSearchResource = SearchResource;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies id 22 and schedules a pass; the value reaches the loading-state binding only in
        // executeBindings.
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
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public app.incubator.ui.job.common.ActionCallback getCallback() {
        return mCallback;
    }
    public void setLoadingMore(boolean LoadingMore) {
        this.mLoadingMore = LoadingMore;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public boolean getLoadingMore() {
        return mLoadingMore;
    }
    public void setQuery(@Nullable String Query) {
        this.mQuery = Query;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Nullable
    public String getQuery() {
        return mQuery;
    }
    /**
     * Stores the value only: no dirty bit, notification or rebind request, and executeBindings
     * never reads it.
     */
    public void setShowRecommend(boolean ShowRecommend) {
        this.mShowRecommend = ShowRecommend;
    }
    public boolean getShowRecommend() {
        return mShowRecommend;
    }
    /**
     * Stores the value only, like setShowRecommend; no pass is triggered and executeBindings does
     * not use it.
     */
    public void setResultCount(int ResultCount) {
        this.mResultCount = ResultCount;
    }
    public int getResultCount() {
        return mResultCount;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is handled; changes on any other slot are reported as unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangeVEmptyResult((app.incubator.ui.job.databinding.JobSearchListEmptyResultBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVEmptyResult(app.incubator.ui.job.databinding.JobSearchListEmptyResultBinding VEmptyResult, int fieldId) {
        // field id 0 stands for a change of all properties
        if (fieldId == 0) {
            synchronized(this) {
                    // Returning true tells the base class that this change was handled.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock, so setters that run
        // mid-pass leave bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.incubator.lib.common.data.Resource searchResource = mSearchResource;
        app.incubator.ui.job.common.ActionCallback callback = mCallback;
        boolean loadingMore = mLoadingMore;
        String query = mQuery;

        // For example, setLoadingMore(true) leaves 0x8; 0x8 & 0x88 is non-zero, so showHide
        // receives true for the load-more bar while the other masks skip their work.
        if ((dirtyFlags & 0x88L) != 0) {
                app.incubator.ui.job.binding.BindingAdapters.showHide(this.loadMoreBar, loadingMore);
        }
        if ((dirtyFlags & 0x84L) != 0) {
                loadingStateBinding.setCallback(callback);
        }
        if ((dirtyFlags & 0x82L) != 0) {
                // The same searchResource bit (0x2) drives the loading-state binding's resource,
                // and callback (0x4) its callback.
                loadingStateBinding.setResource(searchResource);
        }
        if ((dirtyFlags & 0x90L) != 0) {
                // The query also goes to the empty-result binding for its message text.
                vEmptyResult.setQuery(query);
        }
        if ((dirtyFlags & 0x80L) != 0) {
                // Only a full invalidation, including the one in the constructor, passes false to
                // the empty-result binding's visibleGone; ordinary variable changes leave it as it
                // was.
                vEmptyResult.setVisibleGone(false);
        }
        // Runs the included bindings now: first the empty-result one, then the loading state.
        executeBindingsOn(vEmptyResult);
        executeBindingsOn(loadingStateBinding);
    }

    @NonNull
    public static JobSearchListContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static JobSearchListContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (JobSearchListContentBinding) DataBindingUtil.inflate(inflater,
                app.incubator.ui.job.R.layout.job_search_list_content, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static JobSearchListContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static JobSearchListContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(app.incubator.ui.job.R.layout.job_search_list_content, null, false), bindingComponent);
    }

    @NonNull
    public static JobSearchListContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static JobSearchListContentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged with this exact layout tag is accepted; anything else throws
        // RuntimeException.
        if (!"layout/job_search_list_content_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new JobSearchListContentBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): vEmptyResult
        flag 1 (0x2L): searchResource
        flag 2 (0x4L): callback
        flag 3 (0x8L): loadingMore
        flag 4 (0x10L): query
        flag 7 (0x80L): null
    flag mapping end*/
}
