/*
 * Binds the message list layout, whose only bound parts are a CoordinatorLayout root and an
 * included list-content layout, and passes six values into that included binding. The setters
 * store a value, set a dirty bit, notify observers and request a rebind. executeBindings takes the
 * bits under the lock and forwards each changed value to the included binding, then runs it.
 * Instances come from the static inflate and bind factories, which check the root's layout tag.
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

public class JobFragmentMessageListBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are two slots, the root at 0 and the included list content at 1. sViewsWithIds is
        // null because no view here is looked up by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"job_common_list_content"},
            new int[] {1},
            new int[] {app.incubator.ui.job.R.layout.job_common_list_content});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.support.design.widget.CoordinatorLayout container;
    @Nullable
    private final app.incubator.ui.job.databinding.JobCommonListContentBinding jobCommonListContent;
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

    public JobFragmentMessageListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The returned array has 2 entries, so only indices 0 and 1 are read below.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.container = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Clears the plain tag that bind() checked, now that mapping has consumed it.
        this.container.setTag(null);
        this.jobCommonListContent = (app.incubator.ui.job.databinding.JobCommonListContentBinding) bindings[1];
        // Makes this binding the container of the included one.
        setContainedBinding(this.jobCommonListContent);
        setRootTag(root);
        // Starts with every value pending, so the defaults (null, false and 0) reach the included
        // binding on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 6 has no setter of its own but is part of
                // every forwarding mask, so after this call all six values are pushed again.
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
        // Counts the included binding's work as pending, since executeBindings finishes by running
        // it.
        if (jobCommonListContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for unknown ids. The boolean and int ids unbox their argument, so a null
        // value for them throws NullPointerException.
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
     * Marks bit 0 even when the same resource is set again, so the value is forwarded on the next
     * pass.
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
        synchronized(this) {
            // Snapshot and reset happen together under the lock, so bits set by a concurrent
            // setter survive for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Resource searchResource = mSearchResource;
        ActionCallback callback = mCallback;
        boolean loadingMore = mLoadingMore;
        EmptyResultFormatter formatter = mFormatter;
        java.lang.String query = mQuery;
        int resultCount = mResultCount;
        // For example, setLoadingMore alone leaves dirtyFlags at 0x4. Only 0x44 & 0x4 is nonzero,
        // so loadingMore is the one value forwarded, while invalidateAll's 0x40 matches all six
        // masks.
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
        // Executes the included binding now, so its views update in the same pass as these
        // forwards.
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
    public static app.incubator.ui.job.databinding.JobFragmentMessageListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static app.incubator.ui.job.databinding.JobFragmentMessageListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil with the caller's parent and attach choice.
        return android.databinding.DataBindingUtil.<app.incubator.ui.job.databinding.JobFragmentMessageListBinding>inflate(inflater, app.incubator.app.R.layout.job_fragment_message_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static app.incubator.ui.job.databinding.JobFragmentMessageListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static app.incubator.ui.job.databinding.JobFragmentMessageListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with a null parent, before bind() checks the tag.
        return bind(inflater.inflate(app.incubator.app.R.layout.job_fragment_message_list, null, false), bindingComponent);
    }
    @NonNull
    public static app.incubator.ui.job.databinding.JobFragmentMessageListBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static app.incubator.ui.job.databinding.JobFragmentMessageListBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's tag, null included, makes this throw
        // RuntimeException, with the actual tag in the message.
        if (!"layout/job_fragment_message_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new app.incubator.ui.job.databinding.JobFragmentMessageListBinding(bindingComponent, view);
    }
}
