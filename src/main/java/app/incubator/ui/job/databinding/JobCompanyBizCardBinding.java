/*
 * Binds a company card from four inputs: a CompanyCard, an official-website string, a show-arrow
 * flag and a nullable visibleGone flag. Each setter records a dirty bit and schedules a rebind.
 * executeBindings snapshots and clears the bits, derives the displayed values and writes only to
 * the views whose inputs changed. The icon, industry and population text come from the company;
 * the name text also depends on whether a website is set; the whole card's visibility follows
 * visibleGone, and the arrow follows showArrow. Image loading goes through FragmentBindingAdapters
 * taken from the binding component, so a component must be supplied.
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
import android.widget.TextView;

import app.incubator.domain.job.model.CompanyCard;
import app.incubator.domain.job.model.Range;
import app.incubator.ui.job.R;
import app.incubator.ui.job.binding.BindingAdapters;
import app.incubator.ui.job.binding.FragmentBindingAdapters;

/**
 * Dirty bits are 1 visibleGone, 2 showArrow, 4 officialWebSite, 8 company and 16 everything. 32/64
 * record whether visibleGone was non-null or null, and 128/256 whether the website was non-null or
 * null.
 */
public class JobCompanyBizCardBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView companyIcon;
    @NonNull
    public final TextView companyIndustry;
    @NonNull
    public final TextView companyName;
    @NonNull
    public final TextView companyPopulation;
    @Nullable
    private Boolean mVisibleGone;
    @Nullable
    private boolean mShowArrow;
    @Nullable
    private String mOfficialWebSite;
    @Nullable
    private CompanyCard mCompany;
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ImageView arrowIcon;

    @NonNull
    public static JobCompanyBizCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static JobCompanyBizCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.job_company_biz_card, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static JobCompanyBizCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static JobCompanyBizCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (JobCompanyBizCardBinding)DataBindingUtil.inflate(inflater, R.layout.job_company_biz_card, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static JobCompanyBizCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static JobCompanyBizCardBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/job_company_biz_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new JobCompanyBizCardBinding(bindingComponent, view);
        }
    }

    static {
        // There are no includes and no views found only by id; all six views are located by their
        // tags.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public JobCompanyBizCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds);
        // Fails at construction, rather than at the first bind, when no binding component is
        // available for the image adapter used in executeBindings.
        this.ensureBindingComponentIsNotNull(FragmentBindingAdapters.class);
        this.companyIcon = (ImageView)bindings[1];
        this.companyIcon.setTag((Object)null);
        this.companyIndustry = (TextView)bindings[3];
        this.companyIndustry.setTag((Object)null);
        this.companyName = (TextView)bindings[2];
        this.companyName.setTag((Object)null);
        this.companyPopulation = (TextView)bindings[4];
        this.companyPopulation.setTag((Object)null);
        // Slot 0 is the card root, and this is the view that visibleGone shows or hides.
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        this.arrowIcon = (ImageView)bindings[5];
        this.arrowIcon.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    /**
     * Bit 16 is in every view mask used by executeBindings, so all views are rewritten on the next
     * pass.
     */
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 16L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Unknown ids return false. Id 24 with a null throws on unboxing, while id 28 accepts null
     * because setVisibleGone takes a Boolean.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        if (28 == variableId) {
            this.setVisibleGone((Boolean)variable);
        } else if (24 == variableId) {
            this.setShowArrow((Boolean)variable);
        } else if (18 == variableId) {
            this.setOfficialWebSite((String)variable);
        } else if (4 == variableId) {
            this.setCompany((CompanyCard)variable);
        } else {
            handled = false;
        }

        return handled;
    }

    public void setVisibleGone(@Nullable Boolean visibleGone) {
        this.mVisibleGone = visibleGone;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Nullable
    public Boolean getVisibleGone() {
        return this.mVisibleGone;
    }

    public void setShowArrow(boolean showArrow) {
        this.mShowArrow = showArrow;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(24);
        super.requestRebind();
    }

    public boolean getShowArrow() {
        return this.mShowArrow;
    }

    /**
     * Binding uses only whether this value is null, which decides between the plain name and the
     * name with a fixed suffix.
     */
    public void setOfficialWebSite(@Nullable String officialWebSite) {
        this.mOfficialWebSite = officialWebSite;
        synchronized(this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Nullable
    public String getOfficialWebSite() {
        return this.mOfficialWebSite;
    }

    public void setCompany(@Nullable CompanyCard company) {
        this.mCompany = company;
        synchronized(this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public CompanyCard getCompany() {
        return this.mCompany;
    }

    /**
     * Example: setCompany with a population of 50 to 200 sets bit 8. Mask 24 reads the image,
     * industry, min 50 and max 200 and formats the population string, and mask 28 rebuilds the
     * name text; visibility and the arrow are skipped.
     */
    protected void executeBindings() {
        long dirtyFlags = 0L;
        String image = null;
        boolean visibleGoneIsNull = false;
        String industry = null;
        int min = 0;
        int max = 0;
        boolean webSiteIsNull = false;
        String populationText = null;
        String name = null;
        String nameWithWebSite = null;
        String nameText = null;
        boolean visible = false;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        Boolean visibleGone = this.mVisibleGone;
        boolean showArrow = this.mShowArrow;
        String officialWebSite = this.mOfficialWebSite;
        CompanyCard company = this.mCompany;
        long maskedFlags = dirtyFlags & 17L;
        if (maskedFlags != 0L) {
            visibleGoneIsNull = visibleGone == null;
            if (maskedFlags != 0L) {
                if (visibleGoneIsNull) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }
        }

        maskedFlags = dirtyFlags & 28L;
        if (maskedFlags != 0L) {
            webSiteIsNull = officialWebSite == null;
            if (maskedFlags != 0L) {
                if (webSiteIsNull) {
                    dirtyFlags |= 256L;
                } else {
                    dirtyFlags |= 128L;
                }
            }
        }

        maskedFlags = dirtyFlags & 24L;
        if (maskedFlags != 0L) {
            if (company != null) {
                image = company.getImage();
                Range population = company.getPopulation();
                industry = company.getIndustry();
                // Without a company or a population range, min and max stay 0 and the range string
                // is still formatted with 0 and 0.
                if (population != null) {
                    min = population.getMin();
                    max = population.getMax();
                }
            }

            populationText = this.companyPopulation.getResources().getString(R.string.job_company_population_range, min, max);
        }

        // A missing visibleGone value keeps the card shown.
        if ((dirtyFlags & 17L) != 0L) {
            // The short-circuit keeps visibleGone from being unboxed when it is null.
            visible = visibleGoneIsNull || visibleGone;
        }

        // 384 is 256|128. One of them is set whenever mask 28 matched, so the name is read each
        // time the name text is rebuilt.
        if ((dirtyFlags & 384L) != 0L) {
            if (company != null) {
                name = company.getName();
            }

            if ((dirtyFlags & 128L) != 0L) {
                // Only the name and the suffix are joined; the website string itself never appears
                // in the text.
                nameWithWebSite = name + "：企业官网";
            }
        }

        if ((dirtyFlags & 28L) != 0L) {
            if (webSiteIsNull) {
                nameText = name;
            } else {
                nameText = nameWithWebSite;
            }
        }

        if ((dirtyFlags & 24L) != 0L) {
            // The image goes through the component's FragmentBindingAdapters, which the
            // constructor already required.
            this.mBindingComponent.getFragmentBindingAdapters().bindImage(this.companyIcon, image);
            TextViewBindingAdapter.setText(this.companyIndustry, industry);
            TextViewBindingAdapter.setText(this.companyPopulation, populationText);
        }

        if ((dirtyFlags & 28L) != 0L) {
            TextViewBindingAdapter.setText(this.companyName, nameText);
        }

        if ((dirtyFlags & 17L) != 0L) {
            // Shows or hides the whole card root, not single fields.
            BindingAdapters.showHide(this.rootLayout, visible);
        }

        // 18 is 16|2, so the arrow follows showArrow and nothing else.
        if ((dirtyFlags & 18L) != 0L) {
            BindingAdapters.showHide(this.arrowIcon, showArrow);
        }

    }

    /**
     * The constructor registers zero observed fields with super, so there is nothing to react to
     * here.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
