/*
 * Binds a company detail screen. It keeps four nullable inputs: a callback, a Resource, a
 * CompanyCard and a CompanyDetail. Each setter marks one bit in mDirtyFlags and asks for a rebind.
 * executeBindings then pushes only the changed values into the included company card binding, the
 * included loading-state binding and the introduction TextView. The constructor maps the inflated
 * tree into fields and calls invalidateAll, so the first pass writes every bound view.
 */
package app.incubator.ui.job.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.incubator.domain.job.model.CompanyCard;
import app.incubator.domain.job.model.CompanyDetail;
import app.incubator.lib.common.data.Resource;
import app.incubator.lib.common.data.Status;
import app.incubator.ui.job.R;
import app.incubator.ui.job.common.ActionCallback;

public class JobCompanyDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four view slots are mapped, and the root (slot 0) holds the two included layouts, whose
        // bindings land in slots 2 and 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"job_company_biz_card", "loading_state"},
                new int[]{2, 3}, new int[]{R.layout.job_company_biz_card, R.layout.loading_state});
        // No view is mapped by id alone, so every slot comes from layout tags or includes.
        sViewsWithIds = null;
    }

    @Nullable
    public final JobCompanyBizCardBinding companyBizCard;
    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private final LoadingStateBinding mboundView01;
    @NonNull
    public final TextView tvIntroduction;
    @Nullable
    private ActionCallback mCallback;
    @Nullable
    private Resource mCompanyResource;
    @Nullable
    private CompanyCard mCompanyCard;
    @Nullable
    private CompanyDetail mCompany;

    /**
     * Starts with every bit set. Bit 0x1 marks a change inside the company card. Bits 0x2, 0x4,
     * 0x8 and 0x10 track the callback, resource, card and company in that order, and 0x20 forces a
     * full rebind.
     */
    private long mDirtyFlags = -1;

    public JobCompanyDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves one observed local field, matching the single case, id 0, handled in
        // onFieldChange.
        super(bindingComponent, root, 1);
        // Walks the inflated tree once and returns an array indexed by the slot numbers declared
        // in the static block.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.companyBizCard = (JobCompanyBizCardBinding) bindings[2];
        // Registers the card as a contained binding, so it is refreshed through this binding's
        // executeBindings.
        setContainedBinding(this.companyBizCard);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clearing the tag drops the layout marker once the view has been mapped into a field.
        this.mboundView0.setTag(null);
        this.mboundView01 = (LoadingStateBinding) bindings[3];
        setContainedBinding(this.mboundView01);
        this.tvIntroduction = (TextView) bindings[1];
        this.tvIntroduction.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, leaving only 0x20. Every mask tested in executeBindings
            // includes 0x20, so the next pass rewrites all views.
            mDirtyFlags = 0x20L;
        }
        // Children are invalidated too, so their own views refresh when executeBindingsOn runs
        // them at the end of the pass.
        companyBizCard.invalidateAll();
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock the setters and executeBindings use, so a bit set on
            // another thread is seen.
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
        // Ids 2, 6, 5 and 4 route to the callback, resource, card and company setters. Any other
        // id returns false, and a value of the wrong type throws ClassCastException.
        boolean variableSet = true;
        if (2 == variableId) {
            setCallback((ActionCallback) variable);
        } else if (6 == variableId) {
            setCompanyResource((Resource) variable);
        } else if (5 == variableId) {
            setCompanyCard((CompanyCard) variable);
        } else if (4 == variableId) {
            setCompany((CompanyDetail) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCallback(@Nullable ActionCallback Callback) {
        this.mCallback = Callback;
        synchronized (this) {
            // The bit is set under the lock because executeBindings reads and clears mDirtyFlags
            // under that same lock.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        // Schedules executeBindings rather than running it, so several setters in a row lead to a
        // single pass.
        super.requestRebind();
    }

    @Nullable
    public ActionCallback getCallback() {
        return mCallback;
    }

    public void setCompanyResource(@Nullable Resource CompanyResource) {
        this.mCompanyResource = CompanyResource;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public Resource getCompanyResource() {
        return mCompanyResource;
    }

    public void setCompanyCard(@Nullable CompanyCard CompanyCard) {
        this.mCompanyCard = CompanyCard;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Nullable
    public CompanyCard getCompanyCard() {
        return mCompanyCard;
    }

    public void setCompany(@Nullable CompanyDetail Company) {
        this.mCompany = Company;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public CompanyDetail getCompany() {
        return mCompany;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0, the company card, is handled. Changes reported for any other
                // field return false and cause no rebind.
                return onChangeCompanyBizCard((JobCompanyBizCardBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCompanyBizCard(JobCompanyBizCardBinding CompanyBizCard, int fieldId) {
        switch (fieldId) {
            // Only field id 0 of the card sets bit 0x1. Returning true tells the caller a rebind
            // is needed.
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
            // Copy and clear happen in one locked step, so a setter that runs during this pass
            // sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ActionCallback callback = mCallback;
        Resource companyResource = mCompanyResource;
        CompanyCard companyCard = mCompanyCard;
        CompanyDetail company = mCompany;
        java.lang.String companyOfficialWebSite = null;
        boolean showLoadState = false;
        Status companyResourceStatus = null;
        java.lang.String companyIntroduction = null;

        // Runs on a resource change (0x4) or a full rebind (0x20). A null resource gives a null
        // status, so showLoadState is false. A resource whose status is SUCCESS gives true.
        if ((dirtyFlags & 0x24L) != 0) {


                // read companyResource.status
                companyResourceStatus = ((companyResource) != (null)) ? (companyResource.status) : (null);

            // read Status.SUCCESS == (companyResource.status)
            showLoadState = (companyResourceStatus) == (Status.SUCCESS);
        }
        if ((dirtyFlags & 0x30L) != 0) {


                // A null company leaves both strings null, and null is then passed to the card and
                // the introduction view.
                if (company != null) {
                    // read company.introduction
                    companyIntroduction = company.introduction;
                    // read company.officialWebSite
                    companyOfficialWebSite = company.officialWebSite;
                }
        }
        // The card's company comes from the separate CompanyCard input, not from the
        // CompanyDetail.
        if ((dirtyFlags & 0x28L) != 0) {

            this.companyBizCard.setCompany(companyCard);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.companyBizCard.setOfficialWebSite(companyOfficialWebSite);
            TextViewBindingAdapter.setText(this.tvIntroduction, companyIntroduction);
        }
        // The arrow is set to false only on a full rebind, since no setter marks 0x20.
        if ((dirtyFlags & 0x20L) != 0) {

            this.companyBizCard.setShowArrow(false);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            // The card receives the same SUCCESS test, and the whole resource, null included, goes
            // to the loading-state binding.
            this.companyBizCard.setVisibleGone(showLoadState);
            this.mboundView01.setResource(companyResource);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            // The callback is passed to the loading-state binding only, and is refreshed when bit
            // 0x2 or 0x20 is set.
            this.mboundView01.setCallback(callback);
        }
        // Children run last, so they apply the values just pushed into them during this pass.
        executeBindingsOn(companyBizCard);
        executeBindingsOn(mboundView01);
    }

    @NonNull
    public static JobCompanyDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static JobCompanyDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil with the layout id from the app module's R class.
        return DataBindingUtil.<JobCompanyDetailBinding>inflate(inflater, app.incubator.app.R.layout.job_company_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static JobCompanyDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static JobCompanyDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the root tag is checked.
        return bind(inflater.inflate(app.incubator.app.R.layout.job_company_detail, null, false), bindingComponent);
    }
    @NonNull
    public static JobCompanyDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static JobCompanyDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other tag, including null, throws
        // RuntimeException.
        if (!"layout/job_company_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new JobCompanyDetailBinding(bindingComponent, view);
    }
}
