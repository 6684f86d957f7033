/*
 * Setters store a Resource or an ActionCallback, set a dirty bit and ask for a rebind. The bits
 * are 0x1 for the resource, 0x2 for the callback and 0x4 for invalidateAll. executeBindings takes
 * and clears the bits under the object's lock and does only the work they call for. The resource
 * and invalidate bits recompute visibility and the error text, and the invalidate bit also
 * attaches this object as the retry listener. The callback bit triggers no view work, because
 * onClick reads the callback when the button is clicked. inflate and bind create instances, and
 * bind requires this layout's root tag.
 */
package app.incubator.ui.job.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.incubator.ui.job.R;

/**
 * Binds loading_state. Slot 0 is the root LinearLayout, slot 1 the progress bar, slot 2 the error
 * message and slot 3 the retry button. The progress shows while the resource is LOADING; the
 * message and the retry button show on ERROR, and retry hands the resource's action to the
 * callback.
 */
public class LoadingStateBinding extends android.databinding.ViewDataBinding implements android.view.View.OnClickListener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.TextView errorMsg;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.widget.Button retry;
    // variables
    @Nullable
    private app.incubator.lib.common.data.Resource mResource;
    @Nullable
    private app.incubator.ui.job.common.ActionCallback mCallback;

    public LoadingStateBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings fills four slots, and each view's tag is cleared once the view is taken from
        // its slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.errorMsg = (android.widget.TextView) bindings[2];
        this.errorMsg.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        this.retry = (android.widget.Button) bindings[3];
        this.retry.setTag(null);
        setRootTag(root);
        // The first pass runs with 0x4 set, so it applies visibility and attaches the retry
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough, because it lies inside both masks executeBindings tests
                // (0x5 and 0x4), so one invalidation redoes all the work.
                mDirtyFlags = 0x4L;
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
        // 20 and 2 are the ids that setResource and setCallback pass to notifyPropertyChanged. Any
        // other id returns false.
        if (20 == variableId) {
            setResource((app.incubator.lib.common.data.Resource) variable);
        }
        else if (2 == variableId) {
            setCallback((app.incubator.ui.job.common.ActionCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setResource(@Nullable app.incubator.lib.common.data.Resource Resource) {
        // The field is stored before the bit is set under the lock, so the pass that clears the
        // bit reads the new resource.
        this.mResource = Resource;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Nullable
    public app.incubator.lib.common.data.Resource getResource() {
        return mResource;
    }
    public void setCallback(@Nullable app.incubator.ui.job.common.ActionCallback Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // Bit 0x2 falls in neither mask that executeBindings tests. A new callback takes
            // effect at the next click, because onClick reads mCallback then.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public app.incubator.ui.job.common.ActionCallback getCallback() {
        return mCallback;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given 0 observed fields, so no field change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits in one locked step means a setter that runs during the
            // pass schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        app.incubator.lib.common.data.Resource resource = mResource;
        app.incubator.lib.common.data.Status resourceStatus = null;
        java.lang.String resourceMessage = null;

        // This block is entered when the resource changed (0x1) or on invalidation (0x4).
        if ((dirtyFlags & 0x5L) != 0) {
                if (resource != null) {
                    // read resource.status
                    resourceStatus = resource.status;
                    // read resource.message
                    resourceMessage = resource.message;
                }
                // A null resource or a SUCCESS status hides the whole layout. LOADING shows it
                // with only the progress bar, and ERROR shows it with the message and retry. A
                // non-null resource with a null status shows the root but none of the three
                // children.
                app.incubator.ui.job.binding.BindingAdapters.showHide(this.mboundView0,
                        resource != null && resourceStatus != app.incubator.lib.common.data.Status.SUCCESS);
                app.incubator.ui.job.binding.BindingAdapters.showHide(this.progressBar,
                        resourceStatus == app.incubator.lib.common.data.Status.LOADING);
                app.incubator.ui.job.binding.BindingAdapters.showHide(this.errorMsg,
                        resourceStatus == app.incubator.lib.common.data.Status.ERROR);
                app.incubator.ui.job.binding.BindingAdapters.showHide(this.retry,
                        resourceStatus == app.incubator.lib.common.data.Status.ERROR);
                // The message is written whatever the status, but it is hidden unless the status
                // is ERROR. A null resource writes null.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.errorMsg, resourceMessage);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener is attached only on invalidation, not on each resource change, since
            // onClick always reads the current fields.
            this.retry.setOnClickListener(this);
        }
    }

    /**
     * The retry button's click: the callback takes the action of the resource bound at click time.
     */
    @Override
    public void onClick(android.view.View view) {
        // Both fields are copied once, so the null check and the call see the same callback.
        app.incubator.ui.job.common.ActionCallback callback = mCallback;
        app.incubator.lib.common.data.Resource resource = mResource;
        if (callback != null) {
            // A null resource still calls the callback, passing a null action.
            callback.take(resource != null ? resource.action : null);
        }
    }

    @NonNull
    public static LoadingStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoadingStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When a parent is given, DataBindingUtil inflates into it and creates the binding. The
        // cast holds because the layout id is loading_state.
        return (LoadingStateBinding) DataBindingUtil.inflate(inflater, R.layout.loading_state, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LoadingStateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoadingStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated with no parent; bind then checks the tag and wraps the view.
        return bind(inflater.inflate(R.layout.loading_state, null, false), bindingComponent);
    }

    @NonNull
    public static LoadingStateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoadingStateBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout fails here, and so does rebinding a view whose root tag the
        // constructor already cleared.
        if (!"layout/loading_state_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoadingStateBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): resource
        flag 1 (0x2L): callback
        flag 2 (0x4L): null
    flag mapping end*/
}
