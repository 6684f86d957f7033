/*
 * Binds the job_search_tag_item layout, a single TextView, to a HotJobItem and shows the item's
 * name in it. setJob, or setVariable with id 12, stores the item, sets dirty bit 0x1 and asks for
 * a rebind. invalidateAll sets bit 0x2 instead. executeBindings later takes and clears the bits
 * under the object's lock and rewrites the text when either bit is set. The static inflate and
 * bind methods create instances, and bind rejects a view without this layout's root tag.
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

public class JobSearchTagItemBinding extends android.databinding.ViewDataBinding  {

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
    private final android.widget.TextView mboundView0;
    // variables
    @Nullable
    private app.incubator.domain.job.model.HotJobItem mJob;

    public JobSearchTagItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings fills one slot, and slot 0 is the root TextView itself, which is also the
        // only bound view.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the text is written even if setJob is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, which is enough because 0x2 alone falls inside the
                // 0x3 mask that executeBindings tests.
                mDirtyFlags = 0x2L;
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
        // 12 is the id that setJob reports through notifyPropertyChanged. Any other id returns
        // false, telling the caller this layout has no such variable.
        if (12 == variableId) {
            setJob((app.incubator.domain.job.model.HotJobItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setJob(@Nullable app.incubator.domain.job.model.HotJobItem Job) {
        // The field is written before the dirty bit, and executeBindings reads it only after
        // taking the same lock, so a pass that sees the bit also sees the new item.
        this.mJob = Job;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Nullable
    public app.incubator.domain.job.model.HotJobItem getJob() {
        return mJob;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given 0 observed fields, so nothing is watched and no change is ever
        // reported here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The bits are taken and cleared in one locked step. A setter that runs during the
            // pass sets them again and schedules another pass, so no change is lost.
            mDirtyFlags = 0;
        }
        java.lang.String jobName = null;
        app.incubator.domain.job.model.HotJobItem job = mJob;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null job leaves jobName null, and null is what the TextView then receives.
                if (job != null) {
                    // read job.name
                    jobName = job.name;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, jobName);
        }
    }

    @NonNull
    public static JobSearchTagItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static JobSearchTagItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When a parent is given, DataBindingUtil inflates into it and creates the binding. The
        // cast holds because the layout id is this layout's.
        return (JobSearchTagItemBinding) DataBindingUtil.inflate(inflater, R.layout.job_search_tag_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static JobSearchTagItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static JobSearchTagItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated with no parent; bind then checks its tag and wraps it.
        return bind(inflater.inflate(R.layout.job_search_tag_item, null, false), bindingComponent);
    }

    @NonNull
    public static JobSearchTagItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static JobSearchTagItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag. A view from another layout fails here,
        // and so does a second bind of the same view, because the constructor cleared the tag.
        if (!"layout/job_search_tag_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new JobSearchTagItemBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): job
        flag 1 (0x2L): null
    flag mapping end*/
}
