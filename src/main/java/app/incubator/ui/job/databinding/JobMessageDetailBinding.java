/*
 * Binds a message detail screen made of an image, a flow list and two included layouts, a job
 * message card and a loading state view. Three variables drive it: a callback and a message
 * resource that go to the loading state, and a message whose job and company fill the card.
 * Setters mark bits in mDirtyFlags and request a rebind. executeBindings consumes the bits, pushes
 * values into the child bindings and runs their bindings in the same pass. The list, the card and
 * the image are shown only when the resource status is SUCCESS.
 */
package app.incubator.ui.job.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.incubator.domain.job.model.FlowMessage;
import app.incubator.domain.job.model.JobCard;
import app.incubator.domain.job.model.JobCompanyInfo;
import app.incubator.lib.common.data.Resource;
import app.incubator.lib.common.data.Status;
import app.incubator.ui.job.R;
import app.incubator.ui.job.binding.BindingAdapters;
import app.incubator.ui.job.common.ActionCallback;

public class JobMessageDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final RecyclerView flowList;
    @Nullable
    public final JobMessageItemBinding jobCard;
    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private final LoadingStateBinding mboundView01;
    @NonNull
    private final ImageView mboundView1;
    @Nullable
    private ActionCallback mCallback;
    @Nullable
    private FlowMessage mMessage;
    @Nullable
    private Resource mMessageResource;
    /**
     * Pending changes as bits: 1 card changed, 2 callback, 4 message, 8 messageResource, 16
     * everything.
     */
    private long mDirtyFlags;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sViewsWithIds = null;
        // Root slot 0 includes job_message_item at slot 3 and loading_state at slot 4, with the
        // image at 1 and the list at 2, giving 5 slots.
        sIncludes.setIncludes(0, new String[]{"job_message_item", "loading_state"}, new int[]{3, 4}, new int[]{R.layout.job_message_item, R.layout.loading_state});
    }

    public JobMessageDetailBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        // The 1 is the count of observed fields; field 0 is the job card binding, handled in
        // onFieldChange.
        super(component, root, 1);
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(component, root, 5, sIncludes, sViewsWithIds);
        this.flowList = (RecyclerView) bindings[2];
        this.flowList.setTag(null);
        this.jobCard = (JobMessageItemBinding) bindings[3];
        this.setContainedBinding(this.jobCard);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (LoadingStateBinding) bindings[4];
        this.setContainedBinding(this.mboundView01);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 is in every mask tested by executeBindings (0x14, 0x18, 0x12), and both
            // children are invalidated as well so they redraw fully.
            this.mDirtyFlags = 16L;
        }
        this.jobCard.invalidateAll();
        this.mboundView01.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in either included binding counts here too, because executeBindings runs
        // their bindings.
        if (this.jobCard.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (2 == variableId) {
            this.setCallback((ActionCallback) variable);
        } else if (15 == variableId) {
            this.setMessage((FlowMessage) variable);
        } else {
            if (16 != variableId) {
                return false;
            }
            this.setMessageResource((Resource) variable);
        }
        return true;
    }

    public void setCallback(@Nullable ActionCallback Callback) {
        this.mCallback = Callback;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public ActionCallback getCallback() {
        return this.mCallback;
    }

    public void setMessage(@Nullable FlowMessage message) {
        this.mMessage = message;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Nullable
    public FlowMessage getMessage() {
        return this.mMessage;
    }

    public void setMessageResource(@Nullable Resource messageResource) {
        this.mMessageResource = messageResource;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Nullable
    public Resource getMessageResource() {
        return this.mMessageResource;
    }

    private boolean onChangeJobCard(JobMessageItemBinding JobCard, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 1 is in none of the masks in executeBindings, so a card change only
                // schedules a pass that re-executes the included bindings.
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeJobCard((JobMessageItemBinding) object, fieldId);
            default:
                return false;
        }
    }

    protected void executeBindings() {
        // Get values of properties
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ActionCallback callback = this.mCallback;
        FlowMessage message = this.mMessage;
        Resource messageResource = this.mMessageResource;

        // Job and company of the message
        JobCard job = null;
        JobCompanyInfo company = null;
        // Mask 0x14 is message changed or full refresh; a null message leaves job and company null
        // and clears the card.
        if ((dirtyFlags & 0x14L) != 0L && message != null) {
            job = message.getJob();
            company = message.getCompany();
        }

        // Content is shown only once the message has loaded successfully
        boolean loaded = false;
        if ((dirtyFlags & 0x18L) != 0L) {
            // A null resource gives a null status, so loaded is false, the same as any status
            // other than SUCCESS.
            Status status = messageResource != null ? messageResource.status : null;
            loaded = status == Status.SUCCESS;
        }

        // Binds this view
        if ((dirtyFlags & 0x18L) != 0L) {
            BindingAdapters.showHide(this.flowList, loaded);
            // The card gets a non-null Boolean here, so its own null-means-visible default never
            // applies once this binding has run.
            this.jobCard.setVisibleGone(loaded);
            this.mboundView01.setResource(messageResource);
            BindingAdapters.showHide(this.mboundView1, loaded);
        }
        if ((dirtyFlags & 0x14L) != 0L) {
            this.jobCard.setCompany(company);
            this.jobCard.setJob(job);
        }
        if ((dirtyFlags & 0x12L) != 0L) {
            // Mask 0x12 is callback changed or full refresh; only the loading state view uses the
            // callback.
            this.mboundView01.setCallback(callback);
        }
        // Values set on the children above take effect in this same pass instead of waiting for
        // each child's own scheduled rebind.
        executeBindingsOn(this.jobCard);
        executeBindingsOn(this.mboundView01);
    }

    @NonNull
    public static JobMessageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static JobMessageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (JobMessageDetailBinding) DataBindingUtil.inflate(inflater, app.incubator.app.R.layout.job_message_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static JobMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static JobMessageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(app.incubator.app.R.layout.job_message_detail, null, false), bindingComponent);
    }

    @NonNull
    public static JobMessageDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static JobMessageDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws when the root was not inflated from the message detail layout, since its slots
        // would not match the expected views.
        if (!"layout/job_message_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new JobMessageDetailBinding(bindingComponent, view);
    }
}
