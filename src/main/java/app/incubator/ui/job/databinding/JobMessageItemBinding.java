/*
 * Binds one job card row in a message list: company logo, a title built from the company's first
 * tag, company name and job name, up to four job tags, age and salary ranges, location, and the
 * root's visibility. Three setters record change bits in mDirtyFlags under the object lock and
 * request a rebind. executeBindings takes a snapshot of those bits and reads company and job
 * fields only when their bits are set. It then adds derived bits for each null or size test, so
 * list elements are fetched only in the branch that needs them, and finally pushes the values to
 * the views. Static inflate and bind overloads create instances after checking the root's layout
 * tag.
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

import app.incubator.domain.job.model.JobCard;
import app.incubator.domain.job.model.JobCompanyInfo;
import app.incubator.domain.job.model.Range;
import app.incubator.ui.job.R;
import app.incubator.ui.job.binding.BindingAdapters;
import app.incubator.ui.job.binding.FragmentBindingAdapters;

public class JobMessageItemBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The tag container is found by its id rather than by a binding tag and lands in slot 10
        // of the bindings array. That is why the constructor leaves its tag unchanged.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.job_tags, 10);
    }
    // views
    @NonNull
    public final android.widget.TextView ListItemTag01;
    @NonNull
    public final android.widget.TextView jobAgeRange;
    @NonNull
    public final android.widget.ImageView jobIcon;
    @NonNull
    public final android.widget.TextView jobLocationRegion;
    /**
     * The title text, formatted from the company's first tag, the company name and the job name.
     */
    @NonNull
    public final android.widget.TextView jobName;
    @NonNull
    public final android.widget.TextView jobSalary;
    @NonNull
    public final android.widget.LinearLayout jobTags;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    // variables
    @Nullable
    private Boolean mVisibleGone;
    @Nullable
    private JobCompanyInfo mCompany;
    @Nullable
    private JobCard mJob;

    public JobMessageItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Maps 11 views. Slots 0 to 9 come from binding tags, and slot 10 comes from the id table
        // above.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        // Fails at construction when no component supplies FragmentBindingAdapters, because
        // executeBindings loads the logo through it.
        ensureBindingComponentIsNotNull(FragmentBindingAdapters.class);
        this.ListItemTag01 = (android.widget.TextView) bindings[3];
        this.ListItemTag01.setTag(null);
        this.jobAgeRange = (android.widget.TextView) bindings[7];
        this.jobAgeRange.setTag(null);
        this.jobIcon = (android.widget.ImageView) bindings[1];
        this.jobIcon.setTag(null);
        this.jobLocationRegion = (android.widget.TextView) bindings[8];
        this.jobLocationRegion.setTag(null);
        this.jobName = (android.widget.TextView) bindings[2];
        this.jobName.setTag(null);
        this.jobSalary = (android.widget.TextView) bindings[9];
        this.jobSalary.setTag(null);
        this.jobTags = (android.widget.LinearLayout) bindings[10];
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Base bits are 0x1 visibleGone, 0x2 company, 0x4 job and 0x8 everything. Bits
                // from 0x10 upward are only set on the local copy inside executeBindings to record
                // which branch each test took.
                mDirtyFlags = 0x8L;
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
        // Ids match the ones each setter passes to notifyPropertyChanged. Any other id returns
        // false.
        if (28 == variableId) {
            setVisibleGone((Boolean) variable);
        }
        else if (4 == variableId) {
            setCompany((JobCompanyInfo) variable);
        }
        else if (12 == variableId) {
            setJob((JobCard) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVisibleGone(@Nullable Boolean visibleGone) {
        this.mVisibleGone = visibleGone;
        synchronized(this) {
            // Taken under the same lock that executeBindings uses when it reads and resets the
            // flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Nullable
    public Boolean getVisibleGone() {
        return mVisibleGone;
    }
    public void setCompany(@Nullable JobCompanyInfo company) {
        this.mCompany = company;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public JobCompanyInfo getCompany() {
        return mCompany;
    }
    public void setJob(@Nullable JobCard job) {
        this.mJob = job;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Nullable
    public JobCard getJob() {
        return mJob;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen together, so a setter running during this pass sets
            // new bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // visibleGone
        java.lang.Boolean visibleGone = mVisibleGone;
        // visibleGone == null
        boolean visibleGoneJavaLangObjectNull = false;
        // visibleGone == null ? true : visibleGone
        boolean visibleGoneJavaLangObjectNullTrueVisibleGone = false;
        // company != null ? company.getCompanyTags() : null
        java.util.List<java.lang.String> companyCompanyTags = null;
        // company != null ? company.getName() : null
        java.lang.String companyName = null;
        // company.getCompanyTags() == null
        boolean companyCompanyTagsJavaLangObjectNull = false;
        // company.getCompanyTags() != null ? company.getCompanyTags().isEmpty() : false
        boolean companyCompanyTagsCompanyTagsEmpty = false;
        // company.getCompanyTags() == null ? true : company.getCompanyTags().isEmpty()
        boolean companyCompanyTagsJavaLangObjectNullTrueCompanyTagsEmpty = false;
        // company
        JobCompanyInfo company = mCompany;
        // company != null ? company.getImage() : null
        java.lang.String companyImage = null;
        // job != null ? job.getSalary() : null
        Range jobJobSalary = null;
        // job != null ? job.getCity() : null
        java.lang.String jobCity = null;
        // job != null ? job.getName() : null
        java.lang.String jobJobName = null;
        // job != null ? job.getAge() : null
        Range jobAge = null;
        // job != null ? job.getJobTag() : null
        java.util.List<java.lang.String> jobJobTag = null;
        // jobTag.get(0)
        java.lang.String jobJobTagGet0 = null;
        // jobTag.get(1)
        java.lang.String jobJobTagGet1 = null;
        // jobTag.get(2)
        java.lang.String jobJobTagGet2 = null;
        // jobTag.get(3)
        java.lang.String jobJobTagGet3 = null;
        // company.getCompanyTags() != null ? company.getCompanyTags().get(0) : null
        java.lang.String companyGetCompanyTagsCompanyGetCompanyTagsGet0 = null;
        // @string/job_list_job_age_range
        java.lang.String mboundView7androidStringJobListJobAgeRangeRangeMinRangeMax = null;
        // job != null ? job.getRegion() : null
        java.lang.String jobRegion = null;
        // jobTag != null ? jobTag.size() : 0
        int jobTagJavaLangObjectNullJobTagSize = 0;
        // @string/job_list_job_salary_range
        java.lang.String jobSalarySalaryMinSalaryMax = null;
        // jobAge != null ? jobAge.max : 0
        int jobAgeMax = 0;
        // jobAge != null ? jobAge.min : 0
        int jobAgeMin = 0;
        // jobTagSize > 3
        boolean jobTagSize3 = false;
        // job
        JobCard job = mJob;
        // jobTagSize > 2
        boolean jobTagSize2 = false;
        // jobTagSize > 1
        boolean jobTagSize1 = false;
        // jobSalary != null ? jobSalary.max : 0
        int jobSalaryMax = 0;
        // jobSalary != null ? jobSalary.min : 0
        int jobSalaryMin = 0;
        // jobTagSize > 0
        boolean jobTagSize0 = false;
        // jobTagSize > 0 ? jobTag.get(0) : null
        java.lang.String listItemTag01Text = null;
        // jobTagSize > 1 ? jobTag.get(1) : null
        java.lang.String mboundView4Text = null;
        // jobTagSize > 2 ? jobTag.get(2) : null
        java.lang.String mboundView5Text = null;
        // jobTagSize > 3 ? jobTag.get(3) : null
        java.lang.String mboundView6Text = null;
        // @string/job_list_job_tag_and_name
        java.lang.String mboundView2androidStringJobListJobTagAndNameCompanyNameJobName = null;
        // jobCity + jobRegion
        java.lang.String jobCityJobRegion = null;

        // 0x9 is visibleGone or full rebind. The null test is recorded as 0x800 (null) or 0x400
        // (non-null).
        if ((dirtyFlags & 0x9L) != 0) {

                // read visibleGone == null
                visibleGoneJavaLangObjectNull = (visibleGone) == null;
            if((dirtyFlags & 0x9L) != 0) {
                if(visibleGoneJavaLangObjectNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
        // 0xe covers company, job or full rebind, because the title mixes company name, company
        // tags and job name.
        if ((dirtyFlags & 0xeL) != 0) {


            // The image is only read for company or full rebind (0xa). A job-only change enters
            // this block but keeps companyImage null, and no logo update runs for it.
            if ((dirtyFlags & 0xaL) != 0 && company != null) {
                // read company.getImage()
                companyImage = company.getImage();
            }
            if (company != null) {
                // read company.getCompanyTags()
                companyCompanyTags = company.getCompanyTags();
                // read company.getName()
                companyName = company.getName();
            }
            if (job != null) {
                // read job.getName()
                jobJobName = job.getName();
            }

                // read company.getCompanyTags() == null
                companyCompanyTagsJavaLangObjectNull = (companyCompanyTags) == null;
            // 0x20 marks null company tags, including a null company. 0x10 marks non-null tags,
            // and only then is isEmpty called further down.
            if((dirtyFlags & 0xeL) != 0) {
                if(companyCompanyTagsJavaLangObjectNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // 0xc is job or full rebind. A null job leaves the tag list null, the size 0 and all
        // ranges 0.
        if ((dirtyFlags & 0xcL) != 0) {


            if (job != null) {
                // read job.getJobTag()
                jobJobTag = job.getJobTag();
                // read job.getAge()
                jobAge = job.getAge();
                // read job.getCity()
                jobCity = job.getCity();
                // read job.getRegion()
                jobRegion = job.getRegion();
                // read job.getSalary()
                jobJobSalary = job.getSalary();
            }


                // read jobTag != null ? jobTag.size() : 0
                jobTagJavaLangObjectNullJobTagSize = (jobJobTag != null) ? jobJobTag.size() : 0;
            // A missing age range formats as 0 and 0 rather than failing.
            if (jobAge != null) {
                // read jobAge.min
                jobAgeMin = jobAge.getMin();
                // read jobAge.max
                jobAgeMax = jobAge.getMax();
            }


                // read jobCity + jobRegion
                jobCityJobRegion = (jobCity) + (jobRegion);
            // The salary range works the same way as age: min and max become the two format
            // arguments of job_list_job_salary_range, or 0 and 0 when absent.
            if (jobJobSalary != null) {
                // read jobSalary.min
                jobSalaryMin = jobJobSalary.getMin();
                // read jobSalary.max
                jobSalaryMax = jobJobSalary.getMax();
            }


                // read jobTagSize > 2
                jobTagSize2 = (jobTagJavaLangObjectNullJobTagSize) > (2);
                // read jobTagSize > 1
                jobTagSize1 = (jobTagJavaLangObjectNullJobTagSize) > (1);
                // read jobTagSize > 0
                jobTagSize0 = (jobTagJavaLangObjectNullJobTagSize) > (0);
                // read jobTagSize > 3
                jobTagSize3 = (jobTagJavaLangObjectNullJobTagSize) > (3);

            // read @string/job_list_job_age_range
            mboundView7androidStringJobListJobAgeRangeRangeMinRangeMax = jobAgeRange.getResources().getString(R.string.job_list_job_age_range, jobAgeMin
                        , jobAgeMax);
                // read @string/job_list_job_salary_range
                jobSalarySalaryMinSalaryMax = jobSalary.getResources().getString(R.string.job_list_job_salary_range, jobSalaryMin
                        , jobSalaryMax);
            // Each size test becomes a bit pair: size > 2 sets 0x8000 or 0x4000, > 1 sets 0x2000
            // or 0x1000, > 0 sets 0x200 or 0x100, > 3 sets 0x20000 or 0x10000. Example: 2 tags set
            // 0x200, 0x2000, 0x4000 and 0x10000, so only get(0) and get(1) run.
            if((dirtyFlags & 0xcL) != 0) {
                if(jobTagSize2) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(jobTagSize1) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(jobTagSize0) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(jobTagSize3) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
        }
        // Index 3 is read only when the list has more than three entries, so get never goes out of
        // range.
        if ((dirtyFlags & 0x20000L) != 0) {


            if (jobJobTag != null) {
                // read jobTag[3]
                jobJobTagGet3 = jobJobTag.get(3);
            }
        }
        // isEmpty runs only when the company tags are non-null (bit 0x10).
        if ((dirtyFlags & 0x10L) != 0) {


            if (companyCompanyTags != null) {
                // read company.getCompanyTags().isEmpty()
                companyCompanyTagsCompanyTagsEmpty = companyCompanyTags.isEmpty();
            }
        }
        // Example: null gives true, Boolean.FALSE gives false.
        if ((dirtyFlags & 0x9L) != 0) {

                // read visibleGone == null ? true : visibleGone
                visibleGoneJavaLangObjectNullTrueVisibleGone = (visibleGoneJavaLangObjectNull) ? true : (visibleGone);
        }
        // Index 0 is fetched only under bit 0x200, meaning at least one tag exists.
        if ((dirtyFlags & 0x200L) != 0) {


            if (jobJobTag != null) {
                // read jobTag[0]
                jobJobTagGet0 = jobJobTag.get(0);
            }
        }
        if ((dirtyFlags & 0x8000L) != 0) {


            if (jobJobTag != null) {
                // read jobTag[2]
                jobJobTagGet2 = jobJobTag.get(2);
            }
        }
        if ((dirtyFlags & 0x2000L) != 0) {


            if (jobJobTag != null) {
                // read jobTag[1]
                jobJobTagGet1 = jobJobTag.get(1);
            }
        }
        // Null or empty company tags set 0x80. Otherwise 0x40 is set, which permits reading the
        // first tag.
        if ((dirtyFlags & 0xeL) != 0) {

                // read company.getCompanyTags() == null ? true : company.getCompanyTags().isEmpty()
                companyCompanyTagsJavaLangObjectNullTrueCompanyTagsEmpty = (companyCompanyTagsJavaLangObjectNull) ? true : companyCompanyTagsCompanyTagsEmpty;
            if((dirtyFlags & 0xeL) != 0) {
                if(companyCompanyTagsJavaLangObjectNullTrueCompanyTagsEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        // Slots past the list's size get null text. Example: with 2 tags, mboundView5 and
        // mboundView6 receive null.
        if ((dirtyFlags & 0xcL) != 0) {

                // read jobTagSize > n ? jobTag[n] : null
                mboundView4Text = (jobTagSize1) ? jobJobTagGet1 : null;
                mboundView6Text = (jobTagSize3) ? jobJobTagGet3 : null;
                mboundView5Text = (jobTagSize2) ? jobJobTagGet2 : null;
                listItemTag01Text = (jobTagSize0) ? jobJobTagGet0 : null;
        }
        // Index 0 is safe here because bit 0x40 means the list is non-null and non-empty.
        if ((dirtyFlags & 0x40L) != 0) {


            if (companyCompanyTags != null) {
                // read company.getCompanyTags().get(0)
                companyGetCompanyTagsCompanyGetCompanyTagsGet0 = companyCompanyTags.get(0);
            }
        }
        // Three format arguments: the first company tag or "" when tags are missing or empty, then
        // the company name and the job name. A null company supplies "" and a null name.
        if ((dirtyFlags & 0xeL) != 0) {

                // read @string/job_list_job_tag_and_name
                mboundView2androidStringJobListJobTagAndNameCompanyNameJobName = jobName.getResources().getString(R.string.job_list_job_tag_and_name,
                        (companyCompanyTagsJavaLangObjectNullTrueCompanyTagsEmpty) ? "" : companyGetCompanyTagsCompanyGetCompanyTagsGet0,
                        companyName, jobJobName);
        }
        // Each tag slot's text goes with the boolean passed to BindingAdapters.showHide for the
        // same slot. Example: with one tag, only ListItemTag01 gets true.
        if ((dirtyFlags & 0xcL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.ListItemTag01, listItemTag01Text);
            BindingAdapters.showHide(this.ListItemTag01, jobTagSize0);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.jobAgeRange, mboundView7androidStringJobListJobAgeRangeRangeMinRangeMax);
            // City and region are joined with no separator, so "X" and "Y" give "XY".
            android.databinding.adapters.TextViewBindingAdapter.setText(this.jobLocationRegion, jobCityJobRegion);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.jobSalary, jobSalarySalaryMinSalaryMax);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, mboundView4Text);
            BindingAdapters.showHide(this.mboundView4, jobTagSize1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, mboundView5Text);
            BindingAdapters.showHide(this.mboundView5, jobTagSize2);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, mboundView6Text);
            BindingAdapters.showHide(this.mboundView6, jobTagSize3);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Goes through the component checked in the constructor. It runs only for company or
            // full-rebind changes.
            this.mBindingComponent.getFragmentBindingAdapters().bindImage(this.jobIcon, companyImage);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.jobName, mboundView2androidStringJobListJobTagAndNameCompanyNameJobName);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The root's flag: visibleGone, with null counted as true.
            BindingAdapters.showHide(this.mboundView0, visibleGoneJavaLangObjectNullTrueVisibleGone);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static JobMessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The overloads without a component use DataBindingUtil's default, which must provide
        // FragmentBindingAdapters or construction fails.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static JobMessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (JobMessageItemBinding)DataBindingUtil.<JobMessageItemBinding>inflate(inflater, R.layout.job_message_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static JobMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static JobMessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated detached from any parent, then passed to bind for the tag check.
        return bind(inflater.inflate(R.layout.job_message_item, null, false), bindingComponent);
    }
    @NonNull
    public static JobMessageItemBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static JobMessageItemBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects views from any other layout with a RuntimeException before any cast in the
        // constructor.
        if (!"layout/job_message_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new JobMessageItemBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
