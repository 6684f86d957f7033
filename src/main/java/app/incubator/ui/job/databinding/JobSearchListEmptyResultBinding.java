/*
 * Binds the empty-result layout: a linear layout root with a no-results TextView and a recommend
 * header TextView, driven by the visibleGone, formatter and query variables. The no-results text
 * comes from the formatter when one is set and from TextFormats otherwise, and both use the query.
 * Both TextViews get the same showHide value, and a null visibleGone counts as true. During
 * executeBindings, extra bits 0x10 to 0x80 are added to the local flag copy to record whether
 * visibleGone and formatter are null, and those bits choose which text is computed.
 */
package app.incubator.ui.job.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.incubator.app.R;
import app.incubator.ui.job.binding.BindingAdapters;
import app.incubator.ui.job.common.EmptyResultFormatter;
import app.incubator.ui.job.util.TextFormats;

public class JobSearchListEmptyResultBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // No includes and no id-only views: the root and both TextViews carry binding tags and
        // fill slots 0, 1 and 2.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.TextView noResultsText;
    @NonNull
    public final android.widget.TextView tvRecommendHead;
    // variables
    @Nullable
    private Boolean mVisibleGone;
    @Nullable
    private EmptyResultFormatter mFormatter;
    @Nullable
    private String mQuery;

    /**
     * Every bit is set at first; the constructor's invalidateAll sets 0x8.
     */
    private long mDirtyFlags = -1L;

    public JobSearchListEmptyResultBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tags that mapBindings read, once each view sits in its slot.
        this.rootLayout.setTag(null);
        this.noResultsText = (android.widget.TextView) bindings[1];
        this.noResultsText.setTag(null);
        this.tvRecommendHead = (android.widget.TextView) bindings[2];
        this.tvRecommendHead.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 belongs to no variable and sits in both the 0x9 and 0xe masks, so a full
                // invalidation recomputes both visibility and text.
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
        // Id 28 is visibleGone, 11 formatter and 19 query; any other id returns false.
        if (28 == variableId) {
            setVisibleGone((Boolean) variable);
        }
        else if (11 == variableId) {
            setFormatter((EmptyResultFormatter) variable);
        }
        else if (19 == variableId) {
            setQuery((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Boxed so that null is allowed; executeBindings then shows the views as if true had been
     * passed.
     */
    public void setVisibleGone(@Nullable Boolean VisibleGone) {
        this.mVisibleGone = VisibleGone;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Nullable
    public Boolean getVisibleGone() {
        return mVisibleGone;
    }
    public void setFormatter(@Nullable EmptyResultFormatter Formatter) {
        this.mFormatter = Formatter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Nullable
    public EmptyResultFormatter getFormatter() {
        return mFormatter;
    }
    public void setQuery(@Nullable String Query) {
        this.mQuery = Query;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Nullable
    public String getQuery() {
        return mQuery;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean visibleGone = mVisibleGone;
        EmptyResultFormatter formatter = mFormatter;
        String query = mQuery;

        // These locals keep their defaults unless a mask below selects them for computing.
        boolean visibleGoneJavaLangObjectNull = false;
        boolean formatterJavaLangObjectNull = false;
        boolean visibleGoneJavaLangObjectNullBooleanTrueVisibleGone = false;
        CharSequence textFormatsFormatEmptySearchResultQuery = null;
        CharSequence formatterFormatEmptyResultQuery = null;
        CharSequence noResultsTextText = null;

        // 0x9 is visibleGone or a full invalidation; the null check is saved as 0x20 (null) or
        // 0x10 (set) in the local copy only.
        if ((dirtyFlags & 0x9L) != 0) {
            visibleGoneJavaLangObjectNull = (visibleGone) == (null);
            if (visibleGoneJavaLangObjectNull) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        // 0xe covers formatter, query or a full invalidation, because the text depends on both; a
        // null formatter adds 0x40, otherwise 0x80.
        if ((dirtyFlags & 0xeL) != 0) {
            formatterJavaLangObjectNull = (formatter) == (null);
            if (formatterJavaLangObjectNull) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // an unset visibleGone counts as true
            visibleGoneJavaLangObjectNullBooleanTrueVisibleGone = (visibleGoneJavaLangObjectNull) ? true : visibleGone.booleanValue();
        }
        // Only the branch chosen above is computed. For example, with no formatter, setQuery("x")
        // leaves 0x4, which matches 0xe, so 0x40 is added; the default text is built from "x" and
        // the formatter call is skipped.
        if ((dirtyFlags & 0xc0L) != 0) {
            if ((dirtyFlags & 0x40L) != 0) {
                textFormatsFormatEmptySearchResultQuery = TextFormats.formatEmptySearchResult(query);
            }
            if ((dirtyFlags & 0x80L) != 0) {
                if (formatter != null) {
                    formatterFormatEmptyResultQuery = formatter.formatEmptyResult(query);
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // the formatter's text wins over the default text
            noResultsTextText = (formatterJavaLangObjectNull) ? textFormatsFormatEmptySearchResultQuery : formatterFormatEmptyResultQuery;
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Text is pushed only when the formatter, the query or a full invalidation asked for
            // it.
            TextViewBindingAdapter.setText(this.noResultsText, noResultsTextText);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Both views get one shared value. For example, after a full invalidation with
            // visibleGone never set, both receive true.
            BindingAdapters.showHide(this.noResultsText, visibleGoneJavaLangObjectNullBooleanTrueVisibleGone);
            BindingAdapters.showHide(this.tvRecommendHead, visibleGoneJavaLangObjectNullBooleanTrueVisibleGone);
        }
    }

    @NonNull
    public static JobSearchListEmptyResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static JobSearchListEmptyResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (JobSearchListEmptyResultBinding) DataBindingUtil.inflate(inflater,
                R.layout.job_search_list_empty_result, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static JobSearchListEmptyResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static JobSearchListEmptyResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.job_search_list_empty_result, null, false), bindingComponent);
    }

    @NonNull
    public static JobSearchListEmptyResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static JobSearchListEmptyResultBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry this exact layout tag; any other tag, or none, throws
        // RuntimeException.
        if (!"layout/job_search_list_empty_result_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new JobSearchListEmptyResultBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): visibleGone
        flag 1 (0x2L): formatter
        flag 2 (0x4L): query
        flag 3 (0x8L): null
        flag 4 (0x10L): visibleGone != null
        flag 5 (0x20L): visibleGone == null
        flag 6 (0x40L): formatter == null
        flag 7 (0x80L): formatter != null
    flag mapping end*/
}
