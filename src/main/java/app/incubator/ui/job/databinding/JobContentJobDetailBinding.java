/*
 * Binds a job detail screen with six inputs: a job Resource, a callback, a styled salary string, a
 * signing flag, a selected tab index and a JobDetail. Each input sets one bit in mDirtyFlags and
 * requests a rebind, and executeBindings writes only the views tied to the bits that changed. The
 * resource's SUCCESS test feeds the company card, the loading state, the scroll view, an inner
 * layout and the sign-up button. The tab index chooses which of three text sections is passed true
 * to showHide, and signing disables the button. The company card and loading-state bindings are
 * invalidated, checked for pending work and executed together with this one.
 */
package app.incubator.ui.job.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.incubator.domain.job.model.CompanyCard;
import app.incubator.domain.job.model.JobDetail;
import app.incubator.lib.common.data.Resource;
import app.incubator.lib.common.data.Status;
import app.incubator.ui.job.R;
import app.incubator.ui.job.binding.BindingAdapters;
import app.incubator.ui.job.common.ActionCallback;

public class JobContentJobDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sixteen view slots. The LinearLayout in slot 2 includes the company card into slot 11,
        // and the root includes the loading state into slot 12.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(2, new String[]{"job_company_biz_card"},
                new int[]{11}, new int[]{R.layout.job_company_biz_card});
        sIncludes.setIncludes(0, new String[]{"loading_state"}, new int[]{12},
                new int[]{R.layout.loading_state});
        // Views found only by id land in slots 10, 13, 14 and 15. The constructor leaves their
        // tags alone and binds no data to them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.incubator.app.R.id.banner_ad_bar_detail, 10);
        sViewsWithIds.put(app.incubator.app.R.id.tab_layout, 13);
        sViewsWithIds.put(R.id.iv_authentication, 14);
        sViewsWithIds.put(R.id.tv_publish_desc, 15);
    }

    @Nullable
    public final View bannerAdBarDetail;
    @Nullable
    public final JobCompanyBizCardBinding companyBizCard;
    @NonNull
    public final ImageView ivAuthentication;
    @NonNull
    public final TextView jobName;
    @NonNull
    public final TextView jobSalary;
    @NonNull
    public final Button signUp;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView tvJobDescription;
    @NonNull
    public final TextView tvJobRequirement;
    @NonNull
    public final TextView tvPublishDesc;
    @NonNull
    public final TextView tvSalaryContent;
    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private final LoadingStateBinding mboundView01;
    @NonNull
    private final ScrollView mboundView1;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final ConstraintLayout mboundView3;
    @Nullable
    private Resource mJobResource;
    @Nullable
    private ActionCallback mCallback;
    @Nullable
    private CharSequence mStyledSalary;
    @Nullable
    private boolean mSigning;
    @Nullable
    private int mSelectedTab;
    @Nullable
    private JobDetail mJob;

    /**
     * Starts with every bit set. Bit 0x1 marks a change inside the company card. Bits 0x2 through
     * 0x40 track the resource, callback, styled salary, signing, selected tab and job in that
     * order, and 0x80 forces a full rebind.
     */
    private long mDirtyFlags = -1;

    public JobContentJobDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field is reserved, matching the single case, id 0, handled in
        // onFieldChange.
        super(bindingComponent, root, 1);
        // The returned array is indexed by slot number. Tagged views fill slots 0 to 9, id-only
        // views and includes fill the rest.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        // Held as a plain View, so any view type with that id fits this slot.
        this.bannerAdBarDetail = (View) bindings[10];
        this.companyBizCard = (JobCompanyBizCardBinding) bindings[11];
        // Registered as contained so the card refreshes through this binding's pass.
        setContainedBinding(this.companyBizCard);
        this.ivAuthentication = (ImageView) bindings[14];
        this.jobName = (TextView) bindings[4];
        this.jobName.setTag(null);
        this.jobSalary = (TextView) bindings[5];
        this.jobSalary.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (LoadingStateBinding) bindings[12];
        setContainedBinding(this.mboundView01);
        this.mboundView1 = (ScrollView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.signUp = (Button) bindings[9];
        this.signUp.setTag(null);
        this.tabLayout = (TabLayout) bindings[13];
        this.tvJobDescription = (TextView) bindings[8];
        this.tvJobDescription.setTag(null);
        this.tvJobRequirement = (TextView) bindings[6];
        this.tvJobRequirement.setTag(null);
        this.tvPublishDesc = (TextView) bindings[15];
        this.tvSalaryContent = (TextView) bindings[7];
        this.tvSalaryContent.setTag(null);
        // Stores this binding on the root so it can be found from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Leaves only 0x80. Every mask tested in executeBindings includes 0x80, so the first
            // pass after construction writes all bound views.
            mDirtyFlags = 0x80L;
        }
        // Children are invalidated as well, so their views are rewritten when executeBindingsOn
        // runs them.
        companyBizCard.invalidateAll();
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checked under the lock shared with the setters and executeBindings, then the two
            // children are asked in turn.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (companyBizCard.hasPendingBindings()) {
            return true;
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 13, 2, 27, 26, 23 and 12 route to the resource, callback, salary, signing, tab and
        // job setters. Signing and tab are unboxed, so a null Boolean or Integer throws
        // NullPointerException. Unknown ids return false.
        if (13 == variableId) {
            setJobResource((Resource) variable);
        } else if (2 == variableId) {
            setCallback((ActionCallback) variable);
        } else if (27 == variableId) {
            setStyledSalary((CharSequence) variable);
        } else if (26 == variableId) {
            setSigning((Boolean) variable);
        } else if (23 == variableId) {
            setSelectedTab((Integer) variable);
        } else if (12 == variableId) {
            setJob((JobDetail) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setJobResource(@Nullable Resource JobResource) {
        this.mJobResource = JobResource;
        synchronized (this) {
            // Set under the lock because executeBindings copies and clears mDirtyFlags under the
            // same lock.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        // Only schedules a pass, so setting several inputs in a row leads to one executeBindings
        // call.
        super.requestRebind();
    }

    @Nullable
    public Resource getJobResource() {
        return mJobResource;
    }

    public void setCallback(@Nullable ActionCallback Callback) {
        this.mCallback = Callback;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public ActionCallback getCallback() {
        return mCallback;
    }

    public void setStyledSalary(@Nullable CharSequence StyledSalary) {
        this.mStyledSalary = StyledSalary;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Nullable
    public CharSequence getStyledSalary() {
        return mStyledSalary;
    }

    /**
     * Takes a primitive, so the flag cannot hold null and is false until first set.
     */
    public void setSigning(boolean Signing) {
        this.mSigning = Signing;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    public boolean getSigning() {
        return mSigning;
    }

    /**
     * Any int is accepted. Only 0, 1 and 2 pass true to showHide for a section, so other values
     * pass false for all three.
     */
    public void setSelectedTab(int SelectedTab) {
        this.mSelectedTab = SelectedTab;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    public int getSelectedTab() {
        return mSelectedTab;
    }

    public void setJob(@Nullable JobDetail Job) {
        this.mJob = Job;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Nullable
    public JobDetail getJob() {
        return mJob;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only local field 0, the company card, is handled. Other field ids return false
                // and cause no rebind.
                return onChangeCompanyBizCard((JobCompanyBizCardBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCompanyBizCard(JobCompanyBizCardBinding CompanyBizCard, int fieldId) {
        switch (fieldId) {
            // Only the card's field id 0 sets bit 0x1 and reports that a rebind is needed.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and clear in one locked step, so a setter racing with this pass sets a new bit
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Resource jobResource = mJobResource;
        ActionCallback callback = mCallback;
        CharSequence styledSalary = mStyledSalary;
        boolean signing = mSigning;
        int selectedTab = mSelectedTab;
        JobDetail job = mJob;
        java.lang.String jobSalarySalaryContent = null;
        java.lang.String jobJobName = null;
        boolean visible = false;
        Status jobResourceStatus = null;
        CompanyCard jobCompany = null;
        java.lang.String jobJobDescription = null;
        java.lang.String jobJobRequirement = null;
        boolean showSalary = false;
        boolean showDescription = false;
        boolean showRequirement = false;
        boolean notSigning0 = false;

        // Runs on a resource change or a full rebind. A null resource leaves the status null, so
        // visible is false, and only SUCCESS makes it true.
        if ((dirtyFlags & 0x82L) != 0) {
            if (jobResource != null) {
                // read jobResource.status
                jobResourceStatus = jobResource.status;
            }
            // read Status.SUCCESS == (jobResource.status)
            visible = (jobResourceStatus) == (Status.SUCCESS);
        }
        // Signing true gives notSigning0 false, which disables the sign-up button below.
        if ((dirtyFlags & 0x90L) != 0) {
            // read !signing
            notSigning0 = !signing;
        }
        // Index 0 picks the requirement, 1 the salary content and 2 the description. For example,
        // selectedTab 1 gives showSalary true and the other two false.
        if ((dirtyFlags & 0xa0L) != 0) {
            {
                // read selectedTab == 2
                showDescription = (selectedTab) == (2);
            }
            {
                // read selectedTab == 0
                showRequirement = (selectedTab) == (0);
            }
            {
                // read selectedTab == 1
                showSalary = (selectedTab) == (1);
            }
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // A null job leaves every string and the company null, and those nulls are then
            // written to the texts and the card.
            if (job != null) {
                // read job.salaryContent
                jobSalarySalaryContent = job.salaryContent;
                // read job.name
                jobJobName = job.name;
                // read job.jobDescription
                jobJobDescription = job.jobDescription;
                // read job.jobRequirement
                jobJobRequirement = job.jobRequirement;
                // read job.company
                jobCompany = job.company;
            }
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // The card's company is taken from job.company, so it changes only on a job change or
            // a full rebind.
            this.companyBizCard.setCompany(jobCompany);
            TextViewBindingAdapter.setText(this.jobName, jobJobName);
            TextViewBindingAdapter.setText(this.tvJobDescription, jobJobDescription);
            TextViewBindingAdapter.setText(this.tvJobRequirement, jobJobRequirement);
            TextViewBindingAdapter.setText(this.tvSalaryContent, jobSalarySalaryContent);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // The arrow is set to true only on a full rebind, since no setter marks 0x80.
            this.companyBizCard.setShowArrow(true);
        }
        if ((dirtyFlags & 0x82L) != 0) {

            // One status test feeds five views: the card's setVisibleGone, the loading state's
            // resource, and showHide for the scroll view, the inner ConstraintLayout and the
            // sign-up button.
            this.companyBizCard.setVisibleGone(visible);
            this.mboundView01.setResource(jobResource);
            BindingAdapters.showHide(this.mboundView1, visible);
            BindingAdapters.showHide(this.mboundView3, visible);
            BindingAdapters.showHide(this.signUp, visible);
        }
        if ((dirtyFlags & 0x88L) != 0) {

            // The salary header shows styledSalary as given, not job.salaryContent, and changes
            // only with bit 0x8 or 0x80.
            TextViewBindingAdapter.setText(this.jobSalary, styledSalary);
        }
        if ((dirtyFlags & 0x84L) != 0) {

            // The callback goes only to the loading-state binding.
            this.mboundView01.setCallback(callback);
        }
        if ((dirtyFlags & 0x90L) != 0) {

            // Enabled state follows signing alone. The resource status controls the button's
            // showHide separately, above.
            this.signUp.setEnabled(notSigning0);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            // For any tab value, at most one of the three sections is passed true.
            BindingAdapters.showHide(this.tvJobDescription, showDescription);
            BindingAdapters.showHide(this.tvJobRequirement, showRequirement);
            BindingAdapters.showHide(this.tvSalaryContent, showSalary);
        }
        // Children run last so they apply the values just pushed into them in this pass.
        executeBindingsOn(companyBizCard);
        executeBindingsOn(mboundView01);
    }

    @NonNull
    public static JobContentJobDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static JobContentJobDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil with the layout id from the app module's R class.
        return DataBindingUtil.<JobContentJobDetailBinding>inflate(inflater, app.incubator.app.R.layout.job_content_job_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static JobContentJobDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static JobContentJobDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the root tag is checked.
        return bind(inflater.inflate(app.incubator.app.R.layout.job_content_job_detail, null, false), bindingComponent);
    }

    @NonNull
    public static JobContentJobDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static JobContentJobDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other tag, including null, throws
        // RuntimeException.
        if (!"layout/job_content_job_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new JobContentJobDetailBinding(bindingComponent, view);
    }
}
