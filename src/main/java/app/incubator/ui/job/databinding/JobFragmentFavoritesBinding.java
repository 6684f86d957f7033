/*
 * Binds the favorites screen layout, which is a CoordinatorLayout root holding an app bar, a
 * toolbar and an included list-content layout, and passes six values down to that included
 * layout's binding. Each setter stores its value, sets its own bit in mDirtyFlags, notifies
 * observers of its property id and requests a rebind. executeBindings then reads and clears those
 * bits under the lock, forwards only the changed values to the included binding, and runs that
 * binding's pending work in the same pass. The static inflate and bind factories build instances,
 * and both routes end in bind(), which checks the root view's layout tag before the constructor
 * runs.
 */
package app.incubator.ui.job.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import app.incubator.lib.common.data.Resource;
import app.incubator.ui.job.common.ActionCallback;
import app.incubator.ui.job.common.EmptyResultFormatter;

public class JobFragmentFavoritesBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size of 4 matches the binding count given to mapBindings; slot 0, the root, holds
        // one include whose binding is placed in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"job_common_list_content"},
            new int[] {1},
            new int[] {app.incubator.ui.job.R.layout.job_common_list_content});
        // These views are found by id rather than by tag, so app_bar fills slot 2 and toolbar
        // fills slot 3, which are the indices the constructor casts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.incubator.ui.job.R.id.app_bar, 2);
        sViewsWithIds.put(app.incubator.app.R.id.toolbar, 3);
    }
    // views
    @NonNull
    public final android.support.design.widget.AppBarLayout appBar;
    @NonNull
    public final android.support.design.widget.CoordinatorLayout container;
    /**
     * Private, so outside code reaches the list content only through this binding's six setters,
     * which feed it in executeBindings.
     */
    @Nullable
    private final app.incubator.ui.job.databinding.JobCommonListContentBinding jobCommonListContent;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    // variables
    @Nullable
    private Resource mSearchResource;
    @Nullable
    private String mQuery;
    @Nullable
    private boolean mLoadingMore;
    @Nullable
    private int mResultCount;
    @Nullable
    private EmptyResultFormatter mFormatter;
    @Nullable
    private ActionCallback mCallback;

    public JobFragmentFavoritesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the root view tree and returns one entry per slot: index 0 is the root, 1 is the
        // included binding, and 2 and 3 are the id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.appBar = (android.support.design.widget.AppBarLayout) bindings[2];
        this.container = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Clears the plain tag that bind() matched against, now that the views have been mapped.
        this.container.setTag(null);
        this.jobCommonListContent = (app.incubator.ui.job.databinding.JobCommonListContentBinding) bindings[1];
        // Links the included binding to this one as its container.
        setContainedBinding(this.jobCommonListContent);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[3];
        setRootTag(root);
        // Marks every value pending, so the first rebind pushes even the default null, false and 0
        // values into the included binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This plain assignment replaces any bits already set. Bit 6 belongs to no setter,
                // and every mask in executeBindings includes it, so this one bit forces all six
                // values to be forwarded.
                mDirtyFlags = 0x40L;
        }
        jobCommonListContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, because executeBindings ends by
        // running it.
        if (jobCommonListContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids not listed below leave this false, so the caller can tell that the value was not
        // taken. Ids 14 and 21 unbox the argument, so passing null for them throws
        // NullPointerException.
        boolean variableSet = true;
        if (22 == variableId) {
            setSearchResource((Resource) variable);
        }
        else if (2 == variableId) {
            setCallback((ActionCallback) variable);
        }
        else if (14 == variableId) {
            setLoadingMore((boolean) variable);
        }
        else if (11 == variableId) {
            setFormatter((EmptyResultFormatter) variable);
        }
        else if (19 == variableId) {
            setQuery((String) variable);
        }
        else if (21 == variableId) {
            setResultCount((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter marks its bit even when the value is unchanged. Several setter calls made before
     * the rebind runs are merged into one executeBindings pass.
     */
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
    public void setCallback(@Nullable ActionCallback callback) {
        this.mCallback = callback;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public ActionCallback getCallback() {
        return mCallback;
    }
    public void setLoadingMore(boolean loadingMore) {
        this.mLoadingMore = loadingMore;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public boolean getLoadingMore() {
        return mLoadingMore;
    }
    public void setFormatter(@Nullable EmptyResultFormatter Formatter) {
        this.mFormatter = Formatter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Nullable
    public EmptyResultFormatter getFormatter() {
        return mFormatter;
    }
    public void setQuery(@Nullable String query) {
        this.mQuery = query;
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
    public void setResultCount(int resultCount) {
        this.mResultCount = resultCount;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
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
        // The bits are copied and reset under the lock, so a setter that runs during this pass
        // sets a fresh bit for the next pass and does not lose its change.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Resource searchResource = mSearchResource;
        ActionCallback callback = mCallback;
        boolean loadingMore = mLoadingMore;
        EmptyResultFormatter formatter = mFormatter;
        java.lang.String query = mQuery;
        int resultCount = mResultCount;
        // Each mask is one setter's bit plus bit 6. For example, after only setQuery, dirtyFlags
        // is 0x10: 0x60 & 0x10 is 0, so this block is skipped, while 0x50 & 0x10 is nonzero, so
        // only the query is forwarded.
        if ((dirtyFlags & 0x60L) != 0) {
            this.jobCommonListContent.setResultCount(resultCount);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            this.jobCommonListContent.setQuery(query);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            this.jobCommonListContent.setLoadingMore(loadingMore);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            this.jobCommonListContent.setSearchResource(searchResource);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            this.jobCommonListContent.setCallback(callback);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            this.jobCommonListContent.setFormatter(formatter);
        }
        // Runs the included binding's pending bindings at once, so its views show the values just
        // forwarded in the same frame.
        executeBindingsOn(jobCommonListContent);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): searchResource
        flag 1 (0x2L): callback
        flag 2 (0x4L): loadingMore
        flag 3 (0x8L): formatter
        flag 4 (0x10L): query
        flag 5 (0x20L): resultCount
        flag 6 (0x40L): null
    flag mapping end*/
    @NonNull
    public static app.incubator.ui.job.databinding.JobFragmentFavoritesBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static app.incubator.ui.job.databinding.JobFragmentFavoritesBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil with the given parent and attach choice, and returns
        // the binding it creates for this layout.
        return android.databinding.DataBindingUtil.<app.incubator.ui.job.databinding.JobFragmentFavoritesBinding>inflate(inflater, app.incubator.app.R.layout.job_fragment_favorites, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static app.incubator.ui.job.databinding.JobFragmentFavoritesBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static app.incubator.ui.job.databinding.JobFragmentFavoritesBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then passes the view to bind() for the
        // tag check.
        return bind(inflater.inflate(app.incubator.app.R.layout.job_fragment_favorites, null, false), bindingComponent);
    }
    @NonNull
    public static app.incubator.ui.job.databinding.JobFragmentFavoritesBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static app.incubator.ui.job.databinding.JobFragmentFavoritesBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this tag. Any other view, including one
        // with no tag at all, throws here, with the actual tag shown in the message.
        if (!"layout/job_fragment_favorites_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new app.incubator.ui.job.databinding.JobFragmentFavoritesBinding(bindingComponent, view);
    }
}
