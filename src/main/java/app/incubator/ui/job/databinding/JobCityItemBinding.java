/*
 * Binds one CityItem to a layout made of a FrameLayout root and a TextView for the city name.
 * setCity stores the item, sets dirty bit 1 and requests a rebind, and invalidateAll sets bit 2.
 * executeBindings takes and clears the flags under the lock and, when either bit is set, writes
 * the city's name to the text view. The static inflate and bind methods build the binding only for
 * a view tagged for this layout.
 */
package app.incubator.ui.job.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.incubator.app.R;
import app.incubator.domain.job.model.CityItem;

public class JobCityItemBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final TextView cityNameTextview;
    @NonNull
    private final FrameLayout mboundView0;
    private CityItem mCity;
    /**
     * Starting at -1 means every bit is set until the constructor's invalidateAll replaces the
     * value with 2.
     */
    private long mDirtyFlags = -1;

    public JobCityItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two views are mapped: index 0 is the root FrameLayout and index 1 the name TextView.
        // Their tags are cleared once mapping has read them.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.cityNameTextview = (TextView) bindings[1];
        this.cityNameTextview.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 stands for rebinding everything. executeBindings tests the mask 3, which
            // covers both this bit and the city bit 1.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 3 is the id this binding uses for the city, the same id the setter passes to
        // notifyPropertyChanged. Any other id returns false and changes nothing.
        if (3 != variableId) {
            return false;
        }
        // A value that is not a CityItem throws ClassCastException here.
        setCity((CityItem) variable);
        return true;
    }

    public void setCity(@Nullable CityItem city) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.mCity = city;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public CityItem getCity() {
        return this.mCity;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Copying and clearing the flags in one locked step means a setter called during
            // binding sets a fresh bit and schedules another pass instead of being lost.
            this.mDirtyFlags = 0;
        }
        CityItem city = this.mCity;
        String cityNameTextViewText = null;
        // A null city leaves the text null, so the view is cleared rather than keeping the
        // previous name. For example, after setCity(null) the flags are 1, 1 & 3 is not 0, and
        // setText receives null.
        if (((dirtyFlags & 3) != 0) && (city != null)) {
            cityNameTextViewText = city.name;
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.cityNameTextview, cityNameTextViewText);
        }
    }

    @NonNull
    public static JobCityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static JobCityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {

        return (JobCityItemBinding) DataBindingUtil.inflate(inflater, R.layout.job_city_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static JobCityItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static JobCityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.job_city_item, null, false), bindingComponent);
    }

    @NonNull
    public static JobCityItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static JobCityItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must carry this layout's tag. A view from another layout, or one with no tag,
        // throws a RuntimeException whose message shows the tag it found.
        if ("layout/job_city_item_0".equals(view.getTag())) {
            return new JobCityItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * The constructor passes 0 observed fields to super, so no field change ever triggers a rebind
     * here.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
