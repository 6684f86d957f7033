/*
 * Binds the job search screen's content: a search Resource, a callback, the query text and a
 * result count feed an included loading-state layout and a no-results message. Each setter stores
 * its value, sets a dirty bit and schedules a rebind. executeBindings copies and clears the bits,
 * passes the resource and callback to the included binding, decides whether the no-results text
 * shows, formats that text from the query, and then runs the included binding's own pass. The
 * list, the input field and the subtitle are only resolved for callers and are not bound here.
 */
package app.incubator.ui.job.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.incubator.lib.common.data.Resource;
import app.incubator.lib.common.data.Status;
import app.incubator.ui.job.R;
import app.incubator.ui.job.binding.BindingAdapters;
import app.incubator.ui.job.util.TextFormats;

/**
 * Stored bits are 0x1 for the resource, 0x2 for the callback, 0x4 for the query, 0x8 for the
 * result count and 0x10 for a full invalidation. 0x20 and 0x40 exist only on the local copy in
 * executeBindings and mark a non-success or a success status.
 */
public class JobSearchHomeContentBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root, slot 0, includes the loading_state layout, whose binding lands in slot 2 of
        // the 7-slot array.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"loading_state"},
            new int[] {2},
            new int[] {R.layout.loading_state});
        // Views with no binding expression are found by id into slots 3 to 6, so the constructor
        // does not clear their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.incubator.app.R.id.common_list, 6);
        sViewsWithIds.put(R.id.hot_job_subtitle, 5);
        sViewsWithIds.put(app.incubator.app.R.id.input, 4);
        sViewsWithIds.put(app.incubator.app.R.id.textInputLayout3, 3);
    }
    // views
    @NonNull
    public final android.support.v7.widget.RecyclerView commonList;
    @NonNull
    public final android.widget.TextView hotJobSubtitle;
    @NonNull
    public final android.widget.EditText input;
    @NonNull
    public final android.widget.TextView noResultsText;
    @NonNull
    private final android.support.constraint.ConstraintLayout container;
    @Nullable
    private final app.incubator.ui.job.databinding.LoadingStateBinding loadingState;
    @NonNull
    public final android.support.design.widget.TextInputLayout textInputLayout3;
    // variables
    @Nullable
    private Resource mSearchResource;
    @Nullable
    private app.incubator.ui.job.common.ActionCallback mCallback;
    @Nullable
    private String mQuery;
    @Nullable
    private int mResultCount;

    public JobSearchHomeContentBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.commonList = (android.support.v7.widget.RecyclerView) bindings[6];
        this.hotJobSubtitle = (android.widget.TextView) bindings[5];
        this.input = (android.widget.EditText) bindings[4];
        this.container = (android.support.constraint.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.loadingState = (app.incubator.ui.job.databinding.LoadingStateBinding) bindings[2];
        // Registers the included binding as contained in this one, so this binding drives its
        // invalidation and pending checks.
        setContainedBinding(this.loadingState);
        this.noResultsText = (android.widget.TextView) bindings[1];
        this.noResultsText.setTag(null);
        this.textInputLayout3 = (android.support.design.widget.TextInputLayout) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // A full invalidation also reaches the included binding, so both views are rebound on the
        // next pass.
        loadingState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending here.
        if (loadingState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 22, 2, 19 and 21 match the ids each setter reports to notifyPropertyChanged; the
        // value for 21 is unboxed from an Integer.
        if (22 == variableId) {
            setSearchResource((Resource) variable);
        }
        else if (2 == variableId) {
            setCallback((app.incubator.ui.job.common.ActionCallback) variable);
        }
        else if (19 == variableId) {
            setQuery((String) variable);
        }
        else if (21 == variableId) {
            setResultCount((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSearchResource(@Nullable Resource SearchResource) {
        this.mSearchResource = SearchResource;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Nullable
    public Resource getSearchResource() {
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
            // Bit 0x8 affects only whether the no-results text is visible.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    public int getResultCount() {
        return mResultCount;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Resource searchResource = mSearchResource;
        app.incubator.ui.job.common.ActionCallback callback = mCallback;
        java.lang.String query = mQuery;
        int resultCount = mResultCount;
        Status searchResourceStatus = null;
        boolean rootSuccess = false;
        java.lang.CharSequence tvText = null;
        boolean visibility = false;
        // 0x19 covers the inputs to the no-results visibility: the resource, the count, or a full
        // invalidation.
        if ((dirtyFlags & 0x19L) != 0) {
            // A null resource leaves the status null, which is treated like any non-success
            // status.
            if(searchResource != null) {
                // read searchResource.status
                searchResourceStatus = searchResource.status;
            }


            // read searchResource.status == Status.SUCCESS
            rootSuccess = (searchResourceStatus) == (Status.SUCCESS);
            // Marks 0x40 for success and 0x20 otherwise, so the count check below runs only on
            // success.
            if((dirtyFlags & 0x19L) != 0) {
                if(rootSuccess) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        // Worked cases: SUCCESS with count 0 shows the text, SUCCESS with count 3 hides it, and
        // any other status skips this block, so visibility stays false.
        if ((dirtyFlags & 0x40L) != 0) {

            // read rootSuccess && resultCount == 0
            visibility = ((rootSuccess) && ((resultCount) == (0)));
        }
        // The no-results text is reformatted only when the query changes or everything is
        // invalidated.
        if ((dirtyFlags & 0x14L) != 0) {

            tvText = TextFormats.formatEmptySearchResult(query);
        }

        if ((dirtyFlags & 0x12L) != 0) {

            // The callback and resource reach the included binding only when they changed; that
            // binding's resulting work runs at the end of this pass.
            this.loadingState.setCallback(callback);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            this.loadingState.setResource(searchResource);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Applies the visibility even on a non-success status, where it is false and hides the
            // text.
            BindingAdapters.showHide(this.noResultsText, visibility);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.noResultsText, tvText);
        }
        // Runs the included binding's pending pass last, after it has received this pass's
        // callback and resource.
        executeBindingsOn(loadingState);
    }

    @NonNull
    public static JobSearchHomeContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the app-wide default component for the new binding.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static JobSearchHomeContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (JobSearchHomeContentBinding) DataBindingUtil.inflate(inflater, R.layout.job_search_home_content, root,
                attachToRoot, bindingComponent);
    }

    @NonNull
    public static JobSearchHomeContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static JobSearchHomeContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and does not attach, then binds the new root view.
        return bind(inflater.inflate(R.layout.job_search_home_content, null, false), bindingComponent);
    }

    @NonNull
    public static JobSearchHomeContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static JobSearchHomeContentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view is rejected with an exception that
        // includes the tag it had.
        if (!"layout/job_search_home_content_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new JobSearchHomeContentBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
