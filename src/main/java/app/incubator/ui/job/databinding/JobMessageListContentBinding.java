/*
 * Binds one job message list row to its views. Callers set a status description, a message text
 * and a FlowMessageItem through the setters or setVariable, and each of these records a dirty bit
 * and schedules a rebind. executeBindings later copies and clears the dirty bits, derives display
 * values from the item (title, location, age and salary ranges, up to four tags) and writes them
 * only into views whose inputs changed. Every static inflate and bind factory ends in the
 * constructor, which resolves the views and marks everything dirty so the first pass fills every
 * view.
 */
package app.incubator.ui.job.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.incubator.domain.job.model.FlowMessageItem;
import app.incubator.ui.job.R;
import app.incubator.ui.job.binding.BindingAdapters;
import app.incubator.ui.job.binding.FragmentBindingAdapters;

/**
 * Stored dirty bits are 0x1 for the status description, 0x2 for the message text, 0x4 for the
 * message item and 0x8 for a full invalidation. Bits 0x10 to 0x800 are never stored;
 * executeBindings sets them only on its local copy to record which branch each tag condition took.
 */
public class JobMessageListContentBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No other layouts are included in this row, so there is no include table.
        sIncludes = null;
        // The tags container has no binding tag, so it is found by view id, and mapBindings puts
        // it in slot 12 of the 13-slot array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.message_tags, 12);
    }
    // views
    @NonNull
    public final android.widget.TextView ListItemTag01;
    @NonNull
    public final android.widget.ImageView jobIcon;
    @NonNull
    public final android.widget.TextView jobName;
    @NonNull
    public final android.widget.TextView messageAgeRange;
    @NonNull
    public final android.widget.TextView messageLocationRegion;
    @NonNull
    public final android.widget.TextView messageSalary;
    /**
     * The tags container only holds the four tag views and has no binding expression of its own;
     * the constructor leaves its tag alone because it was found by id.
     */
    @NonNull
    public final android.widget.LinearLayout messageTags;
    @NonNull
    public final android.widget.TextView tvFlowStatus;
    @NonNull
    public final android.widget.TextView tvMessageText;
    /**
     * Root of the row, taken from slot 0 of the mapped array.
     */
    @NonNull
    private final android.support.constraint.ConstraintLayout container;
    /**
     * jobTagView1 to jobTagView3 show the second, third and fourth job tags; the first tag goes to
     * ListItemTag01.
     */
    @NonNull
    private final android.widget.TextView jobTagView1;
    @NonNull
    private final android.widget.TextView jobTagView2;
    @NonNull
    private final android.widget.TextView jobTagView3;
    // variables
    @Nullable
    private String mFlowStatusDesc;
    /**
     * Source of every value shown except the status and the message text; a change here (bit 0x4)
     * recomputes every view derived from the item.
     */
    @Nullable
    private FlowMessageItem mMessage;
    @Nullable
    private String mMessageText;

    /**
     * mapBindings walks the root's view tree and returns the views in 13 slots, and the slot index
     * used for each view below must match its place in that array.
     */
    public JobMessageListContentBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        // Throws at construction when the binding component is null, because executeBindings loads
        // the job icon through that component's FragmentBindingAdapters.
        ensureBindingComponentIsNotNull(FragmentBindingAdapters.class);
        this.ListItemTag01 = (android.widget.TextView) bindings[5];
        // Each view reached through a binding tag has that tag cleared once it is mapped.
        this.ListItemTag01.setTag(null);
        this.jobIcon = (android.widget.ImageView) bindings[1];
        this.jobIcon.setTag(null);
        this.jobName = (android.widget.TextView) bindings[3];
        this.jobName.setTag(null);
        this.container = (android.support.constraint.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.jobTagView1 = (android.widget.TextView) bindings[6];
        this.jobTagView1.setTag(null);
        this.jobTagView2 = (android.widget.TextView) bindings[7];
        this.jobTagView2.setTag(null);
        this.jobTagView3 = (android.widget.TextView) bindings[8];
        this.jobTagView3.setTag(null);
        this.messageAgeRange = (android.widget.TextView) bindings[9];
        this.messageAgeRange.setTag(null);
        this.messageLocationRegion = (android.widget.TextView) bindings[10];
        this.messageLocationRegion.setTag(null);
        this.messageSalary = (android.widget.TextView) bindings[11];
        this.messageSalary.setTag(null);
        this.messageTags = (android.widget.LinearLayout) bindings[12];
        this.tvFlowStatus = (android.widget.TextView) bindings[2];
        this.tvFlowStatus.setTag(null);
        this.tvMessageText = (android.widget.TextView) bindings[4];
        this.tvMessageText.setTag(null);
        // Attaches this binding to the root view, then marks all bindings dirty for the first
        // pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: the single 0x8 bit makes every guard in executeBindings
                // (0xc, 0x9, 0xa) true, so the next pass rewrites every bound view.
                mDirtyFlags = 0x8L;
        }
        // Schedules executeBindings instead of running it now, so several setter calls made before
        // the pass share one binding pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a lone 0x8 full-invalidate bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 9, 17 and 15 are the ids the matching setters pass to notifyPropertyChanged; any
        // other id is not handled here and returns false.
        boolean variableSet = true;
        if (9 == variableId) {
            setFlowStatusDesc((String) variable);
        }
        else if (17 == variableId) {
            setMessageText((String) variable);
        }
        else if (15 == variableId) {
            setMessage((FlowMessageItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFlowStatusDesc(@Nullable String FlowStatusDesc) {
        this.mFlowStatusDesc = FlowStatusDesc;
        synchronized(this) {
            // Bit 0x1 drives only the status text; the lock keeps this update from racing the flag
            // copy taken in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear about the change under id 9 before the rebind is scheduled.
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public String getFlowStatusDesc() {
        return mFlowStatusDesc;
    }
    public void setMessageText(@Nullable String MessageText) {
        this.mMessageText = MessageText;
        synchronized(this) {
            // Bit 0x2 drives only tvMessageText.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Nullable
    public String getMessageText() {
        return mMessageText;
    }
    public void setMessage(@Nullable FlowMessageItem Message) {
        this.mMessage = Message;
        synchronized(this) {
            // Bit 0x4 recomputes the whole block derived from the item on the next pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Nullable
    public FlowMessageItem getMessage() {
        return mMessage;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor was told there are 0 observed fields, so no field change ever
        // needs handling.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter that runs during this
            // pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read into a local once, so the whole pass works from one consistent set
        // of values.
        java.lang.String flowStatusDesc = mFlowStatusDesc;
        java.lang.String messageText = mMessageText;
        app.incubator.domain.job.model.FlowMessageItem message = mMessage;
        java.lang.String tagsN = null;
        java.lang.String jobTagViewText1 = null;
        int salarySMax = 0;
        int tagsSize;
        boolean jobTagViewVisibility2 = false;
        int salarySMin;
        app.incubator.domain.job.model.Range age = null;
        boolean jobTagViewVisibility1 = false;
        boolean ListItemTag01Visibility = false;
        boolean jobTagViewVisibility3 = false;
        java.lang.String tagsN1 = null;
        java.lang.String messageSalaryJava_langStringResStringIntegerMinCtryFiveInteger = null;
        java.lang.String jobNameJava_langStringCompanyNameJava_langStringSplash = null;
        java.lang.String ListItemTag01Text = null;
        java.lang.String companyName = null;
        java.lang.String messageAgeRangeJava_langStringResStringIntegerMinTxtFiveInteger = null;
        java.lang.String tagsN2 = null;
        java.lang.String regionCity = null;
        java.lang.String companyImageMessageCompanyImage = null;
        java.lang.String tagsN3 = null;
        java.util.List<java.lang.String> tagsN0 = null;
        java.lang.String jobTagViewText2 = null;
        java.lang.String jobTagViewText3 = null;
        java.lang.String jobNameMessageJobName = null;
        java.lang.String region = null;
        app.incubator.domain.job.model.Range salary = null;
        java.lang.String city = null;
        // Runs when the item changed (0x4) or everything was invalidated (0x8).
        if ((dirtyFlags & 0xcL) != 0) {
            // With a null item every read stays null, sizes and ranges fall to 0, and all four tag
            // views end up hidden.
            if(message != null) {
                // read message
                city = message.getCity();
                region = message.getRegion();
                // The tag list may be null or of any length; its size decides which of the four
                // tag slots are read and shown below.
                tagsN0 = message.getJobTag();
                // Age and salary are Ranges whose min and max are formatted into the age and
                // salary string resources; a null range formats as 0 and 0.
                age = message.getAge();
                salary = message.getSalary();
                companyName = message.getCompanyName();
                companyImageMessageCompanyImage = message.getCompanyImage();
                jobNameMessageJobName = message.getJobName();
            }


            // read message.city + message.region
            regionCity = city + region;
            // read message.companyName + "-" + message.jobName
            jobNameJava_langStringCompanyNameJava_langStringSplash = companyName + "-";
            // read message.jobTag.size()
            tagsSize = (tagsN0) != null ? tagsN0.size() : 0;
            // read message.age.max
            int ageMax = (age) != null ? age.getMax() : 0;
            // read message.age.min
            int ageMin = (age) != null ? age.getMin() : 0;
            // read message.salary.min
            salarySMin = (salary) != null ? salary.getMin() : 0;
            // read message.salary.max
            salarySMax = (salary) != null ? salary.getMax() : 0;


            // read message.companyName + "-" + message.jobName
            jobNameJava_langStringCompanyNameJava_langStringSplash = jobNameJava_langStringCompanyNameJava_langStringSplash + jobNameMessageJobName;
            // read jobTag.size greater than 1
            jobTagViewVisibility2 = (tagsSize) > (1);
            // read jobTag.size greater than 3
            jobTagViewVisibility1 = (tagsSize) > (3);
            // read jobTag.size greater than 0
            ListItemTag01Visibility = (tagsSize) > (0);
            // read jobTag.size greater than 2
            jobTagViewVisibility3 = (tagsSize) > (2);
            // read @string/job_list_job_age_range
            messageAgeRangeJava_langStringResStringIntegerMinTxtFiveInteger = messageAgeRange.getResources().getString(R.string.job_list_job_age_range, ageMin, ageMax);
            // read @string/job_list_job_salary_range
            messageSalaryJava_langStringResStringIntegerMinCtryFiveInteger = messageSalary.getResources().getString(R.string.job_list_job_salary_range, salarySMin, salarySMax);
            // Each tag condition becomes a local bit: 0x20 or 0x10 for more than 0 tags, 0x80 or
            // 0x40 for more than 1, 0x800 or 0x400 for more than 2, and 0x200 or 0x100 for more
            // than 3. For example, three tags set 0x20, 0x80, 0x800 and 0x100.
            if((dirtyFlags & 0xcL) != 0) {
                if(jobTagViewVisibility2) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(jobTagViewVisibility1) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(ListItemTag01Visibility) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(jobTagViewVisibility3) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
        // tags are only read when the list is known to be long enough
        if ((dirtyFlags & 0x200L) != 0) {

                // Bit 0x200 means the size was over 3; with three tags this block is skipped and
                // tagsN3 stays null.
                if (tagsN0 != null) {
                    // read jobTag[3]
                    tagsN3 = tagsN0.get(3);
                }
        }
        // Index 1 is read under 0x80, which is set when the size exceeds 1.
        if ((dirtyFlags & 0x80L) != 0) {

                if (tagsN0 != null) {
                    // read jobTag[1]
                    tagsN1 = tagsN0.get(1);
                }
        }
        // Index 2 is read under 0x800, which is set when the size exceeds 2.
        if ((dirtyFlags & 0x800L) != 0) {

                if (tagsN0 != null) {
                    // read jobTag[2]
                    tagsN2 = tagsN0.get(2);
                }
        }
        // Index 0 is read under 0x20, which is set for any non-empty list.
        if ((dirtyFlags & 0x20L) != 0) {

                if (tagsN0 != null) {
                    // read jobTag[0]
                    tagsN = tagsN0.get(0);
                }
        }
        // Each tag text is kept only when its visibility is true, so a hidden view is given null
        // text rather than an earlier tag.
        if ((dirtyFlags & 0xcL) != 0) {

            // read jobTagViewVisibility1 ? jobTag[3] : null
            jobTagViewText1 = (jobTagViewVisibility1) ? tagsN3 : null;
            // read jobTagViewVisibility2 ? jobTag[1] : null
            jobTagViewText3 = (jobTagViewVisibility2) ? tagsN1 : null;
            // read jobTagViewVisibility3 ? jobTag[2] : null
            jobTagViewText2 = (jobTagViewVisibility3) ? tagsN2 : null;
            // read ListItemTag01Visibility ? jobTag[0] : null
            ListItemTag01Text = (ListItemTag01Visibility) ? tagsN : null;
        }

        if ((dirtyFlags & 0xcL) != 0) {

            // For each tag view the text is set first, and showHide then applies the boolean
            // computed above.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.ListItemTag01, ListItemTag01Text);
            BindingAdapters.showHide(this.ListItemTag01, ListItemTag01Visibility);
            // The icon is loaded from the company image through the binding component's adapters,
            // which the constructor required to be present.
            this.mBindingComponent.getFragmentBindingAdapters().bindImage(this.jobIcon, companyImageMessageCompanyImage);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.jobName, jobNameJava_langStringCompanyNameJava_langStringSplash);
            // jobTagView1 gets jobTag[1] and shows for more than 1 tag, jobTagView2 gets jobTag[2]
            // for more than 2, and jobTagView3 gets jobTag[3] for more than 3.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.jobTagView1, jobTagViewText3);
            BindingAdapters.showHide(this.jobTagView1, jobTagViewVisibility2);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.jobTagView2, jobTagViewText2);
            BindingAdapters.showHide(this.jobTagView2, jobTagViewVisibility3);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.jobTagView3, jobTagViewText1);
            BindingAdapters.showHide(this.jobTagView3, jobTagViewVisibility1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.messageAgeRange, messageAgeRangeJava_langStringResStringIntegerMinTxtFiveInteger);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.messageLocationRegion, regionCity);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.messageSalary, messageSalaryJava_langStringResStringIntegerMinCtryFiveInteger);
        }
        // The status text depends only on 0x1 or a full invalidation, so a change to the item
        // leaves it untouched.
        if ((dirtyFlags & 0x9L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvFlowStatus, flowStatusDesc);
        }
        // The message text depends only on 0x2 or a full invalidation.
        if ((dirtyFlags & 0xaL) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMessageText, messageText);
        }
    }

    @NonNull
    public static JobMessageListContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the app-wide default component; the constructor throws if that default is null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static JobMessageListContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates its binding, attaching the result to
        // root only when attachToRoot is true.
        return (JobMessageListContentBinding) DataBindingUtil.inflate(inflater,
                app.incubator.app.R.layout.job_message_list_content, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static JobMessageListContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static JobMessageListContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and does not attach, then binds the new root view.
        return bind(inflater.inflate(app.incubator.app.R.layout.job_message_list_content, null, false), bindingComponent);
    }

    @NonNull
    public static JobMessageListContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static JobMessageListContentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view is rejected with an exception that
        // includes the tag it had.
        if (!"layout/job_message_list_content_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new JobMessageListContentBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
