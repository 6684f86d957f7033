/*
 * Holds the views of one job list row and fills them from three variables: a visibility flag, a
 * company and a job card. Each setter stores its value, sets its own bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under the lock and updates
 * only the views whose inputs changed. The job supplies the location text, the salary range and up
 * to four tag labels, each shown only when the tag list is long enough. The company supplies the
 * icon, and the flag shows or hides the whole row; the static inflate and bind methods build the
 * binding from the row layout.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.incubator.domain.job.model.JobCard;
import app.incubator.domain.job.model.JobCompanyInfo;
import app.incubator.domain.job.model.Range;
import app.incubator.ui.job.R;
import app.incubator.ui.job.binding.BindingAdapters;
import app.incubator.ui.job.binding.FragmentBindingAdapters;

import java.util.List;

public class JobListJobItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final TextView ListItemTag01;
    @NonNull
    public final TextView jobAgeRange;
    @NonNull
    public final ImageView jobIcon;
    @NonNull
    public final ImageView jobImagebutton;
    @NonNull
    public final TextView jobLocationRegion;
    @NonNull
    public final TextView jobName;
    @NonNull
    public final TextView jobSalary;
    @NonNull
    public final LinearLayout jobTags;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @Nullable
    private Boolean mVisibleGone;
    @Nullable
    private JobCompanyInfo mCompany;
    @Nullable
    private JobCard mJob;
    /**
     * Pending changes as bits: 1 visibleGone, 2 company, 4 job, 8 everything. executeBindings
     * works on a copy and adds higher bits to it to record which branch of each tag condition was
     * taken.
     */
    private long mDirtyFlags;

    static {
        // Views at slots 8 to 11 have ids but no bound expressions, and mapBindings uses this
        // table to put them in those slots so they can still be exposed as public fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.job_name, 8);
        sViewsWithIds.put(R.id.job_tags, 9);
        sViewsWithIds.put(R.id.job_age_range, 10);
        sViewsWithIds.put(R.id.job_imagebutton, 11);
    }

    public JobListJobItemBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        this.mDirtyFlags = -1L;
        // Twelve slots: 0 to 7 are the tagged views that carry bound expressions, and 8 to 11 come
        // from sViewsWithIds.
        Object[] bindings = mapBindings(component, root, 12, sIncludes, sViewsWithIds);
        // Checks up front for a component that supplies FragmentBindingAdapters, because
        // executeBindings gets them from mBindingComponent to load the icon.
        this.ensureBindingComponentIsNotNull(FragmentBindingAdapters.class);
        this.ListItemTag01 = (TextView) bindings[2];
        // Only the tagged views have their lookup tag cleared after mapping; the id-only views
        // keep theirs.
        this.ListItemTag01.setTag(null);
        this.jobAgeRange = (TextView) bindings[10];
        this.jobIcon = (ImageView) bindings[1];
        this.jobIcon.setTag(null);
        this.jobImagebutton = (ImageView) bindings[11];
        this.jobLocationRegion = (TextView) bindings[6];
        this.jobLocationRegion.setTag(null);
        this.jobName = (TextView) bindings[8];
        this.jobSalary = (TextView) bindings[7];
        this.jobSalary.setTag(null);
        this.jobTags = (LinearLayout) bindings[9];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone is enough, since every mask tested in executeBindings (9, 0xA, 0xC)
            // includes it, so the next pass refreshes every view.
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    /**
     * An unknown id returns false so the caller can tell the variable was not taken; a value of
     * the wrong type for a known id fails at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (28 == variableId) {
            this.setVisibleGone((Boolean) variable);
        } else if (4 == variableId) {
            this.setCompany((JobCompanyInfo) variable);
        } else {
            if (12 != variableId) {
                return false;
            }
            this.setJob((JobCard) variable);
        }
        return true;
    }

    public void setVisibleGone(@Nullable Boolean visibleGone) {
        this.mVisibleGone = visibleGone;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Nullable
    public Boolean getVisibleGone() {
        return this.mVisibleGone;
    }

    public void setCompany(@Nullable JobCompanyInfo Company) {
        this.mCompany = Company;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public JobCompanyInfo getCompany() {
        return this.mCompany;
    }

    public void setJob(@Nullable JobCard job) {
        this.mJob = job;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Nullable
    public JobCard getJob() {
        return this.mJob;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        // Get values of properties
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing together under the lock means a setter that runs during this
            // pass sets a fresh bit and triggers another rebind instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Boolean visibleGone = this.mVisibleGone;
        JobCompanyInfo company = this.mCompany;
        JobCard job = this.mJob;

        // Condition for visibility of the whole item
        boolean visibleGoneIsNull = false;
        // Mask 9 is visibleGone changed or full refresh; bits 0x80 and 0x40 only record which case
        // held.
        if ((dirtyFlags & 9L) != 0L) {
            visibleGoneIsNull = visibleGone == null;
            if (visibleGoneIsNull) {
                dirtyFlags |= 0x80L;
            } else {
                dirtyFlags |= 0x40L;
            }
        }

        // Company values
        String companyImage = null;
        // Mask 0xA is company changed or full refresh; with a null company the image stays null
        // and is still passed on to bindImage.
        if ((dirtyFlags & 0xAL) != 0L && company != null) {
            companyImage = company.getImage();
        }

        // Job values
        String salaryText = null;
        List<String> jobTag = null;
        String locationRegion = null;
        boolean hasTag0 = false;
        boolean hasTag1 = false;
        boolean hasTag2 = false;
        boolean hasTag3 = false;
        // Mask 0xC is job changed or full refresh. With a null job, tags, city, region and salary
        // stay null, so tagCount is 0 and the salary is formatted with 0 and 0.
        if ((dirtyFlags & 0xCL) != 0L) {
            String city = null;
            String region = null;
            Range salary = null;

            if (job != null) {
                jobTag = job.getJobTag();
                city = job.getCity();
                region = job.getRegion();
                salary = job.getSalary();
            }

            int tagCount = jobTag != null ? jobTag.size() : 0;
            locationRegion = city + region;

            int min = 0;
            int max = 0;
            if (salary != null) {
                min = salary.getMin();
                max = salary.getMax();
            }

            // Example: a list of two tags gives hasTag0 and hasTag1 true and hasTag2 and hasTag3
            // false.
            hasTag2 = tagCount > 2;
            hasTag1 = tagCount > 1;
            hasTag0 = tagCount > 0;
            hasTag3 = tagCount > 3;

            // The salary format string is read through the salary view's resources and filled with
            // min and max as boxed ints.
            salaryText = this.jobSalary.getResources().getString(R.string.job_list_job_salary_range,
                    Integer.valueOf(min), Integer.valueOf(max));

            // Mark which tags are shown
            if (hasTag2) {
                // Each tag is read below only when its present bit (0x20, 0x200, 0x800, 0x2000) is
                // set, so get(i) is never called past the end of the list. For two tags the bits
                // 0x20, 0x200, 0x400 and 0x1000 are set, and only get(0) and get(1) run.
                dirtyFlags |= 0x800L;
            } else {
                dirtyFlags |= 0x400L;
            }
            if (hasTag1) {
                dirtyFlags |= 0x200L;
            } else {
                dirtyFlags |= 0x100L;
            }
            if (hasTag0) {
                dirtyFlags |= 0x20L;
            } else {
                dirtyFlags |= 0x10L;
            }
            if (hasTag3) {
                dirtyFlags |= 0x2000L;
            } else {
                dirtyFlags |= 0x1000L;
            }
        }

        // Get value if visibility is true
        String tag3 = null;
        if ((dirtyFlags & 0x2000L) != 0L && jobTag != null) {
            tag3 = jobTag.get(3);
        }

        // Condition for visibility
        boolean rootVisible = false;
        if ((dirtyFlags & 9L) != 0L) {
            // A null flag counts as visible, and otherwise the flag decides, so FALSE hides the
            // row; the null check comes first so the Boolean is never unboxed while null.
            rootVisible = visibleGoneIsNull ? true : visibleGone;
        }

        String tag0 = null;
        if ((dirtyFlags & 0x20L) != 0L && jobTag != null) {
            tag0 = jobTag.get(0);
        }
        String tag2 = null;
        if ((dirtyFlags & 0x800L) != 0L && jobTag != null) {
            tag2 = jobTag.get(2);
        }
        String tag1 = null;
        if ((dirtyFlags & 0x200L) != 0L && jobTag != null) {
            tag1 = jobTag.get(1);
        }

        // Drop tags that are hidden
        if ((dirtyFlags & 0xCL) != 0L) {
            // When the job changed, each absent tag's text is null, so its view is cleared as well
            // as hidden and old text cannot reappear.
            if (!hasTag0) {
                tag0 = null;
            }
            if (!hasTag1) {
                tag1 = null;
            }
            if (!hasTag2) {
                tag2 = null;
            }
            if (!hasTag3) {
                tag3 = null;
            }
        }

        // Binds this view
        if ((dirtyFlags & 0xCL) != 0L) {
            // Tag views map in order: ListItemTag01 is tag 0, and mboundView3, mboundView4 and
            // mboundView5 are tags 1 to 3.
            TextViewBindingAdapter.setText(this.ListItemTag01, tag0);
            BindingAdapters.showHide(this.ListItemTag01, hasTag0);
            TextViewBindingAdapter.setText(this.jobLocationRegion, locationRegion);
            TextViewBindingAdapter.setText(this.jobSalary, salaryText);
            TextViewBindingAdapter.setText(this.mboundView3, tag1);
            BindingAdapters.showHide(this.mboundView3, hasTag1);
            TextViewBindingAdapter.setText(this.mboundView4, tag2);
            BindingAdapters.showHide(this.mboundView4, hasTag2);
            TextViewBindingAdapter.setText(this.mboundView5, tag3);
            BindingAdapters.showHide(this.mboundView5, hasTag3);
        }
        if ((dirtyFlags & 0xAL) != 0L) {
            // Only the icon depends on the component's FragmentBindingAdapters; the other views
            // use the static BindingAdapters.
            this.mBindingComponent.getFragmentBindingAdapters().bindImage(this.jobIcon, companyImage);
        }
        if ((dirtyFlags & 0x9L) != 0L) {
            // Hiding the root ConstraintLayout hides the whole row whatever the job and company
            // bindings did.
            BindingAdapters.showHide(this.mboundView0, rootVisible);
        }
    }

    @NonNull
    public static JobListJobItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static JobListJobItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil builds the view tree for the row layout and returns this binding type
        // for it.
        return (JobListJobItemBinding) DataBindingUtil.inflate(inflater, app.incubator.app.R.layout.job_list_job_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static JobListJobItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static JobListJobItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the new root view.
        return bind(inflater.inflate(app.incubator.app.R.layout.job_list_job_item, null, false), bindingComponent);
    }

    @NonNull
    public static JobListJobItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static JobListJobItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag, since a view from another layout would map the
        // wrong views into the slots; otherwise a RuntimeException is thrown.
        if (!"layout/job_list_job_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new JobListJobItemBinding(bindingComponent, view);
    }
}
