/*
 * Binds one flow-step row of a job message detail screen: a circle view and a text view, driven by
 * the variables flowContent and focused. setFlowContent and setFocused store the value, set its
 * bit in mDirtyFlags under the object lock, notify the property id and request a rebind.
 * executeBindings later takes a snapshot of those bits, clears them, and updates only the views
 * whose inputs changed. Instances come from the static inflate and bind methods, which check the
 * root view's layout tag before the constructor maps the three tagged views.
 */
package app.incubator.ui.job.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.incubator.domain.job.model.FlowMessage;
import app.incubator.ui.job.R;

public class JobMessageDetailFlowItemBinding extends ViewDataBinding  {

    /**
     * No included layouts and no views looked up by id: all three views are found through their
     * binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Indicator view whose background becomes one of two solid-circle drawables, chosen by
     * focused.
     */
    @NonNull
    private final android.view.View mboundView1;
    /**
     * Shows flowContent, and its text color also follows focused.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    // variables
    @Nullable
    private FlowMessage.Flow mFlow;
    /**
     * Stored and returned as is. executeBindings reads only mFlowContent and mFocused.
     */
    @Nullable
    private String mFlowContent;
    @Nullable
    private boolean mFocused;

    public JobMessageDetailFlowItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills an array of size 3, indexed by the numbers in the views' binding tags. Slot 0 is
        // the root LinearLayout.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Attaches this binding to the root view, so later DataBindingUtil lookups on root return
        // this instance.
        setRootTag(root);
        // Replaces the all-ones initial flags with the single full-rebind bit and schedules the
        // first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit map: 0x2 is flowContent, 0x4 is focused, 0x8 is everything. 0x8 falls inside
                // both masks that executeBindings tests, so every view is refreshed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from the moment a setter or invalidateAll sets a bit until executeBindings
            // clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids match those the setters pass to notifyPropertyChanged (8 and 10, plus 7 for
        // flow). Any other id returns false, so the caller can tell the variable is not part of
        // this layout.
        if (7 == variableId) {
            setFlow((FlowMessage.Flow) variable);
        }
        else if (8 == variableId) {
            setFlowContent((String) variable);
        }
        else if (10 == variableId) {
            // A null value here cannot be unboxed to boolean and throws NullPointerException.
            setFocused((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFlow(@Nullable FlowMessage.Flow flow) {
        this.mFlow = flow;
    }
    @Nullable
    public FlowMessage.Flow getFlow() {
        return mFlow;
    }
    public void setFlowContent(@Nullable String flowContent) {
        this.mFlowContent = flowContent;
        // The lock guards mDirtyFlags against executeBindings, which reads and resets it under the
        // same monitor.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Nullable
    public String getFlowContent() {
        return mFlowContent;
    }
    public void setFocused(boolean focused) {
        this.mFocused = focused;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public boolean getFocused() {
        return mFocused;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the reset happen together, so a setter that runs during binding
            // sets a fresh bit and gets another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // flowContent
        java.lang.String flowContent = mFlowContent;
        // focused ? R.color.dg_textColorPrimary : R.color.dg_textColorSecondary
        int colorCode = 0;
        // focused
        boolean focused = mFocused;
        // focused ? R.drawable.job_solid_circle_20dp_d30017 : R.drawable.job_solid_circle_20dp_d8d8d8
        android.graphics.drawable.Drawable mboundView1Background = null;

        // 0xc is focused (0x4) plus full rebind (0x8). Example: focused true picks the d30017
        // circle and dg_textColorPrimary; false picks the d8d8d8 circle and dg_textColorSecondary.
        if ((dirtyFlags & 0xcL) != 0) {



                if (focused) {
                    // read focused ? R.drawable.job_solid_circle_20dp_d30017 : R.drawable.job_solid_circle_20dp_d8d8d8
                    mboundView1Background = getDrawableFromResource(mboundView1, R.drawable.job_solid_circle_20dp_d30017);
                    // read focused ? R.color.dg_textColorPrimary : R.color.dg_textColorSecondary
                    colorCode = getColorFromResource(mboundView2, R.color.dg_textColorPrimary);
                }
                else {
                    // read focused ? R.drawable.job_solid_circle_20dp_d30017 : R.drawable.job_solid_circle_20dp_d8d8d8
                    mboundView1Background = getDrawableFromResource(mboundView1, R.drawable.job_solid_circle_20dp_d8d8d8);
                    // read focused ? R.color.dg_textColorPrimary : R.color.dg_textColorSecondary
                    colorCode = getColorFromResource(mboundView2, R.color.dg_textColorSecondary);
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, mboundView1Background);
            this.mboundView2.setTextColor(colorCode);
        }
        // 0xa is flowContent (0x2) plus full rebind (0x8). A change to focused alone leaves the
        // text untouched.
        if ((dirtyFlags & 0xaL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, flowContent);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static JobMessageDetailFlowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The overloads without a component fall back to DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static JobMessageDetailFlowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (JobMessageDetailFlowItemBinding)DataBindingUtil.<JobMessageDetailFlowItemBinding>inflate(inflater, app.incubator.app.R.layout.job_message_detail_flow_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static JobMessageDetailFlowItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static JobMessageDetailFlowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated detached from any parent, then wrapped by bind.
        return bind(inflater.inflate(app.incubator.app.R.layout.job_message_detail_flow_item, null, false), bindingComponent);
    }
    @NonNull
    public static JobMessageDetailFlowItemBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static JobMessageDetailFlowItemBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view inflated from any other layout with a RuntimeException before the
        // constructor casts its children.
        if (!"layout/job_message_detail_flow_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new JobMessageDetailFlowItemBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
