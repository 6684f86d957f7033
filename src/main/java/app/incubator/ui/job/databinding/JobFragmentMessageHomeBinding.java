/*
 * Holds direct references to the views in the message home layout: an app bar, a toolbar with a
 * text view, and two row layouts, each with an image. The layout has no variables and no includes,
 * so the binding cycle only sets and clears a single dirty bit. The static inflate and bind
 * factories create instances, and bind() checks the layout tag first.
 */
package app.incubator.ui.job.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class JobFragmentMessageHomeBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. The eight views found by id take slots 1 to 8, and the
        // root takes slot 0, which gives the count of 9 passed to mapBindings.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.incubator.ui.job.R.id.app_bar, 1);
        sViewsWithIds.put(app.incubator.ui.job.R.id.toolbar_message, 2);
        sViewsWithIds.put(app.incubator.ui.job.R.id.toolbar_textview, 3);
        sViewsWithIds.put(app.incubator.app.R.id.feedback_layout, 4);
        sViewsWithIds.put(app.incubator.app.R.id.feedback_msg_image, 5);
        sViewsWithIds.put(app.incubator.app.R.id.hotspots_layout, 6);
        sViewsWithIds.put(app.incubator.app.R.id.hotspots_textview, 7);
        sViewsWithIds.put(app.incubator.app.R.id.hotspots_msg_image, 8);
    }
    // views
    @NonNull
    public final android.support.design.widget.AppBarLayout appBar;
    @NonNull
    public final android.support.design.widget.CoordinatorLayout container;
    @NonNull
    public final android.widget.LinearLayout feedbackLayout;
    @NonNull
    public final android.widget.ImageView feedbackMsgImage;
    @NonNull
    public final android.widget.LinearLayout hotspotsLayout;
    @NonNull
    public final android.widget.ImageView hotspotsMsgImage;
    @NonNull
    public final android.widget.TextView hotspotsTextview;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbarMessage;
    @NonNull
    public final android.widget.TextView toolbarTextview;

    public JobFragmentMessageHomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each slot is cast to the view type declared for its field; note that slot 7 is the
        // hotspots text view and slot 8 is the hotspots image.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.appBar = (android.support.design.widget.AppBarLayout) bindings[1];
        this.container = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Clears the plain tag that bind() matched, once mapping is done.
        this.container.setTag(null);
        this.feedbackLayout = (android.widget.LinearLayout) bindings[4];
        this.feedbackMsgImage = (android.widget.ImageView) bindings[5];
        this.hotspotsLayout = (android.widget.LinearLayout) bindings[6];
        this.hotspotsMsgImage = (android.widget.ImageView) bindings[8];
        this.hotspotsTextview = (android.widget.TextView) bindings[7];
        this.toolbarMessage = (android.support.v7.widget.Toolbar) bindings[2];
        this.toolbarTextview = (android.widget.TextView) bindings[3];
        setRootTag(root);
        // Leaves one pending bit set, so hasPendingBindings reports true until the first
        // executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this binding uses.
                mDirtyFlags = 0x1L;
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
        // Nothing is stored here: the method returns true for any id and any value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only takes and resets the dirty bits under the lock, because there are no values to push
        // to the views.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    @NonNull
    public static app.incubator.ui.job.databinding.JobFragmentMessageHomeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static app.incubator.ui.job.databinding.JobFragmentMessageHomeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<app.incubator.ui.job.databinding.JobFragmentMessageHomeBinding>inflate(inflater, app.incubator.app.R.layout.job_fragment_message_home, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static app.incubator.ui.job.databinding.JobFragmentMessageHomeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static app.incubator.ui.job.databinding.JobFragmentMessageHomeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent or attachment, then hands the view to bind() for the tag
        // check.
        return bind(inflater.inflate(app.incubator.app.R.layout.job_fragment_message_home, null, false), bindingComponent);
    }
    @NonNull
    public static app.incubator.ui.job.databinding.JobFragmentMessageHomeBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static app.incubator.ui.job.databinding.JobFragmentMessageHomeBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws RuntimeException, showing the actual tag, for any view not inflated from this
        // layout.
        if (!"layout/job_fragment_message_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new app.incubator.ui.job.databinding.JobFragmentMessageHomeBinding(bindingComponent, view);
    }
}
