/*
 * Binds the city-picking screen's search state to its views. A search Resource, the query text and
 * a result count decide the subtitles of the two lists and whether a no-results message is shown.
 * Each setter stores its value, sets its own dirty bit (resource 0x1, query 0x4, count 0x8) and
 * requests a rebind, while invalidateAll sets 0x10. executeBindings then clears the flags and
 * recomputes only the outputs whose inputs changed: the no-results visibility under mask 0x19 and
 * the three texts under mask 0x14. The callback is stored, but it sets no bit and feeds no view.
 */
package app.incubator.ui.job.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.incubator.lib.common.data.Resource;
import app.incubator.lib.common.data.Status;
import app.incubator.ui.job.R;
import app.incubator.ui.job.binding.BindingAdapters;
import app.incubator.ui.job.common.ActionCallback;
import app.incubator.ui.job.util.TextFormats;

public class JobCityPickFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps seven view ids to binding slots 4 to 10 so mapBindings can locate those views by id.
     * Slots 0 to 3 are the root and the three text views whose tags the constructor clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final TextView cityAllTextview;
    @NonNull
    public final RecyclerView cityList;
    @NonNull
    public final CoordinatorLayout container;
    @NonNull
    public final TextView hireCitySubtitle;
    @NonNull
    public final RecyclerView hireList;
    @NonNull
    public final TextView hotCitySubtitle;
    @NonNull
    public final EditText input;
    @NonNull
    public final TextView noResultsText;
    @NonNull
    public final TextInputLayout textInputLayout3;
    @NonNull
    public final Toolbar toolbar;
    @Nullable
    private Resource mSearchResource;
    @Nullable
    private ActionCallback mCallback;
    @Nullable
    private String mQuery;
    @Nullable
    private int mResultCount;
    /**
     * -1 sets every bit until the constructor's invalidateAll replaces it with 0x10.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.app_bar, 4);
        // The ids come from two R classes: app_bar, city_list and hire_list from this module's R,
        // the rest from app.incubator.app.R.
        sViewsWithIds.put(app.incubator.app.R.id.toolbar, 5);
        sViewsWithIds.put(app.incubator.app.R.id.textInputLayout3, 6);
        sViewsWithIds.put(app.incubator.app.R.id.input, 7);
        sViewsWithIds.put(app.incubator.app.R.id.city_all_textview, 8);
        sViewsWithIds.put(R.id.city_list, 9);
        sViewsWithIds.put(R.id.hire_list, 10);
    }

    public JobCityPickFragmentBinding(@NonNull DataBindingComponent bindingComponent,
                                      @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are 11 slots: 0 is the container, 1 the hot-city subtitle, 2 the hire-city
        // subtitle, 3 the no-results text, and 4 to 10 come from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.appBar = (AppBarLayout) bindings[4];
        this.cityAllTextview = (TextView) bindings[8];
        this.cityList = (RecyclerView) bindings[9];
        this.container = (CoordinatorLayout) bindings[0];
        this.container.setTag(null);
        this.hireCitySubtitle = (TextView) bindings[2];
        this.hireCitySubtitle.setTag(null);
        this.hireList = (RecyclerView) bindings[10];
        this.hotCitySubtitle = (TextView) bindings[1];
        this.hotCitySubtitle.setTag(null);
        this.input = (EditText) bindings[7];
        this.noResultsText = (TextView) bindings[3];
        this.noResultsText.setTag(null);
        this.textInputLayout3 = (TextInputLayout) bindings[6];
        this.toolbar = (Toolbar) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static JobCityPickFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root,
                                                     boolean attachToRoot) {
        return inflate(inflater,
                root,
                attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static JobCityPickFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root,
                                                     boolean attachToRoot,
                                                     @Nullable DataBindingComponent bindingComponent) {

        // The layout is inflated from app.incubator.app.R, while the strings read in
        // executeBindings come from this module's R.
        return (JobCityPickFragmentBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, app.incubator.app.R.layout.job_city_pick_fragment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static JobCityPickFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static JobCityPickFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(app.incubator.app.R.layout.job_city_pick_fragment, null, false), bindingComponent);
    }

    @NonNull
    public static JobCityPickFragmentBinding bind(@NonNull View view) {
        return bind(view,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static JobCityPickFragmentBinding bind(@NonNull View view,
                                                  @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged for this layout is accepted. Any other tag, including none, throws a
        // RuntimeException that names the tag.
        if ("layout/job_city_pick_fragment_0".equals(view.getTag())) {
            return new JobCityPickFragmentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 falls inside both masks, 0x19 and 0x14, so a full invalidation recomputes every
            // output.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 22, 19 and 21 match those the setters pass to notifyPropertyChanged, and 2 selects
        // the callback. An unknown id returns false without changing anything.
        if (22 == variableId) {
            setSearchResource((Resource) variable);
        } else if (2 == variableId) {
            setCallback((ActionCallback) variable);
        } else if (19 == variableId) {
            setQuery((String) variable);
        } else if (21 == variableId) {
            // A null Integer throws NullPointerException when it is unboxed into setResultCount's
            // int parameter.
            setResultCount((java.lang.Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSearchResource(@Nullable Resource searchResource) {
        this.mSearchResource = searchResource;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Nullable
    public Resource getSearchResource() {
        return mSearchResource;
    }

    public void setCallback(@Nullable ActionCallback callback) {
        // Unlike the other setters, this one neither sets a dirty bit nor requests a rebind,
        // because executeBindings never reads the callback.
        this.mCallback = callback;
    }

    @Nullable
    public ActionCallback getCallback() {
        return mCallback;
    }

    public void setQuery(@Nullable String query) {
        this.mQuery = query;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Nullable
    public String getQuery() {
        return mQuery;
    }

    /**
     * There is no equality check, so setting the same count again still triggers a rebind.
     */
    public void setResultCount(int resultCount) {
        this.mResultCount = resultCount;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    public int getResultCount() {
        return mResultCount;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the lock means a setter that runs during the pass sets
            // fresh bits and schedules another rebind.
            mDirtyFlags = 0;
        }
        Resource searchResource = mSearchResource;
        String query = mQuery;
        int resultCount = mResultCount;
        String hireCitySubtitleTextValue = null;
        java.lang.CharSequence noResultsTextTextQueryFormatEmptySearchResult = null;
        java.lang.String hotCitySubtitleAndroidStringJobCitySearchResultHotCitySubtitleAndroidStringJobCityHot = null;
        boolean searchResourceStatusSUCCESS = false;

        // Mask 0x19 is resource (0x1), count (0x8) and all (0x10), and it guards only the
        // no-results visibility. A null resource counts as not SUCCESS.
        if ((dirtyFlags & 0x19) != 0) {
            if (searchResource != null) {
                searchResourceStatusSUCCESS = searchResource.status == Status.SUCCESS;
            }
            if ((dirtyFlags & 0x19) != 0) {
                if (searchResourceStatusSUCCESS) {
                    // Bits 0x20 and 0x40 only record which branch was taken in this pass; they are
                    // never written back to mDirtyFlags.
                    dirtyFlags |= 0x40;
                } else {
                    dirtyFlags |= 0x20;
                }
            }
        }

        // Mask 0x14 is query (0x4) and all (0x10), so the query alone drives all three texts.
        // Changing only the query does not recompute the visibility.
        if ((dirtyFlags & 0x14) != 0) {
            noResultsTextTextQueryFormatEmptySearchResult = TextFormats.formatEmptySearchResult(query);
            boolean queryEmpty = TextUtils.isEmpty(query);
            if ((dirtyFlags & 0x14) != 0) {
                // Bits 0x80 to 0x400 likewise record the chosen strings for this pass only.
                if (queryEmpty) {
                    dirtyFlags |= 0x100;
                    dirtyFlags |= 0x400;
                } else {
                    dirtyFlags |= 0x80;
                    dirtyFlags |= 0x200;
                }
            }

            // A null or empty query picks the hot-city and hire strings, and any other text picks
            // the search-result and hire-on strings. For example, "" gives job_city_hot and
            // job_city_hire, while "x" gives job_city_search_result and job_city_hire_on.
            hotCitySubtitleAndroidStringJobCitySearchResultHotCitySubtitleAndroidStringJobCityHot = queryEmpty ? hotCitySubtitle.getResources().getString(R.string.job_city_hot) : hotCitySubtitle.getResources().getString(R.string.job_city_search_result);
            hireCitySubtitleTextValue = queryEmpty ? hireCitySubtitle.getResources().getString(R.string.job_city_hire) : hireCitySubtitle.getResources().getString(R.string.job_city_hire_on);
        }
        boolean sHOWNoResults = false;
        if ((dirtyFlags & 0x19) != 0) {
            // The message shows only when the resource is SUCCESS and the count is 0. The 0x40
            // test is always true under SUCCESS, since it was set above in this pass. SUCCESS with
            // count 0 shows it; SUCCESS with 3, or any other status with 0, hides it.
            sHOWNoResults = searchResourceStatusSUCCESS && ((dirtyFlags & 0x40) != 0) ? resultCount == 0 : false;
        }
        if ((dirtyFlags & 0x19) != 0) {
            BindingAdapters.showHide(this.noResultsText, sHOWNoResults);
        }
        if ((dirtyFlags & 0x14) != 0) {
            TextViewBindingAdapter.setText(this.hireCitySubtitle, hireCitySubtitleTextValue);
            TextViewBindingAdapter.setText(this.hotCitySubtitle, hotCitySubtitleAndroidStringJobCitySearchResultHotCitySubtitleAndroidStringJobCityHot);
            // The no-results text is set even while the view is hidden, so it already reads
            // correctly once it is shown.
            TextViewBindingAdapter.setText(this.noResultsText, noResultsTextTextQueryFormatEmptySearchResult);
        }
    }
}
