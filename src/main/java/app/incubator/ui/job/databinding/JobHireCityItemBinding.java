/*
 * Holds the views of a city list item and keeps its one TextView showing the name of a
 * HireCityItem. Callers build it through inflate, bind or the public constructor, then give it a
 * city through setCity or setVariable. Each of those marks a dirty bit under the instance lock and
 * requests a rebind, and executeBindings later copies city.name into the text view. A second bit,
 * set by invalidateAll, forces a full refresh.
 */
package app.incubator.ui.job.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.incubator.ui.job.R;

public class JobHireCityItemBinding extends android.databinding.ViewDataBinding  {

    /**
     * There are no included layouts and no id-only views, so mapBindings finds both views through
     * their binding tags alone.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.TextView cityNameTextview;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // variables
    @Nullable
    private app.incubator.domain.job.model.HireCityItem mCity;

    public JobHireCityItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills a two-slot array: slot 0 is the FrameLayout root and slot 1 the city name
        // TextView. The count must match the number of bound views in the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.cityNameTextview = (android.widget.TextView) bindings[1];
        this.cityNameTextview.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so that every field is assigned before the first rebind is scheduled; the text
        // is then set even before any city is given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which replaces the all-ones starting value. Bit 0x2
                // alone is enough, because the 0x3 mask in executeBindings covers both it and the
                // city bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value before the
            // constructor's invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 3 belongs to this binding, and any other id returns false so the caller can tell
        // the variable was not taken. A non-null value of another type throws ClassCastException
        // at the cast.
        if (3 == variableId) {
            setCity((app.incubator.domain.job.model.HireCityItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the city before setting bit 0x1 under the lock, so a rebind that runs afterwards sees
     * the new value. Null is accepted and leads to null text.
     */
    public void setCity(@Nullable app.incubator.domain.job.model.HireCityItem City) {
        this.mCity = City;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public app.incubator.domain.job.model.HireCityItem getCity() {
        return mCity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags in one locked step means a setter that runs during
            // binding leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String cityName = null;
        app.incubator.domain.job.model.HireCityItem city = mCity;

        // Mask 0x3 fires after setCity (0x1) or invalidateAll (0x2). With a null city, cityName
        // stays null and the view receives null text.
        if ((dirtyFlags & 0x3L) != 0) {



                if (city != null) {
                    // read city.name
                    cityName = city.name;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.cityNameTextview, cityName);
        }
    }

    @NonNull
    public static JobHireCityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static JobHireCityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns this class for it, attaching to root
        // only when attachToRoot is true.
        return (JobHireCityItemBinding) DataBindingUtil.inflate(inflater, R.layout.job_hire_city_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static JobHireCityItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static JobHireCityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the tag check also applies on
        // this path.
        return bind(inflater.inflate(R.layout.job_hire_city_item, null, false), bindingComponent);
    }

    @NonNull
    public static JobHireCityItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static JobHireCityItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout root carries this tag. Any other view, including one with a null tag, is
        // rejected with a RuntimeException before construction.
        if (!"layout/job_hire_city_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new JobHireCityItemBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): city
        flag 1 (0x2L): null
    flag mapping end*/
}
