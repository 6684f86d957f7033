/*
 * Binds a search-list screen from six inputs: a search resource, an action callback, a
 * loading-more flag, an empty-result formatter, a query string and a result count. Each setter
 * records a dirty bit and schedules a rebind. executeBindings later takes and clears those bits
 * under the object lock and updates only the views whose inputs changed. Those views are the
 * load-more progress bar, the no-results text and its visibility, and the included loading-state
 * binding, which receives the resource and callback. The included binding takes part in
 * invalidation and pending checks, and its own bindings run at the end of every pass.
 */
package app.incubator.ui.job.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.incubator.lib.common.data.Resource;
import app.incubator.lib.common.data.Status;
import app.incubator.ui.job.R;
import app.incubator.ui.job.binding.BindingAdapters;
import app.incubator.ui.job.common.ActionCallback;
import app.incubator.ui.job.common.EmptyResultFormatter;
import app.incubator.ui.job.util.TextFormats;

/**
 * Dirty bits are 1 searchResource, 2 callback, 4 loadingMore, 8 formatter, 16 query, 32
 * resultCount and 64 everything. Bits 128/256 and 512/1024 are set only inside executeBindings, to
 * record which branch of the status choice and the formatter choice was taken.
 */
public class JobCommonListContentBinding extends ViewDataBinding {
    /**
     * Describes one included layout, loading_state, placed in the root (index 0) and stored at
     * slot 3 of the seven-slot bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by resource id rather than by tag: textInputLayout3, input and commonList fill
     * slots 4, 5 and 6.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RecyclerView commonList;
    @NonNull
    public final EditText input;
    @NonNull
    public final ProgressBar loadMoreBar;
    @Nullable
    private ActionCallback mCallback;
    @Nullable
    private boolean mLoadingMore;
    @Nullable
    private EmptyResultFormatter mFormatter;
    @Nullable
    private Resource mSearchResource;
    @Nullable
    private int mResultCount;
    @Nullable
    private String mQuery;
    /**
     * Bit set of pending changes. After construction, every read and write of it happens inside
     * synchronized(this), so a setter on one thread and executeBindings on another cannot lose
     * bits.
     */
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Receives searchResource and callback from executeBindings; this binding does not display
     * either value itself.
     */
    @Nullable
    private final LoadingStateBinding loadingState;
    @NonNull
    public final TextView noResultsText;
    @NonNull
    public final TextInputLayout textInputLayout3;

    @NonNull
    public static JobCommonListContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static JobCommonListContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.job_common_list_content, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static JobCommonListContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static JobCommonListContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (JobCommonListContentBinding)DataBindingUtil.inflate(inflater, R.layout.job_common_list_content, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static JobCommonListContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static JobCommonListContentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag must equal the layout tag exactly; any other view fails here with a
        // RuntimeException rather than with a bad cast later.
        if (!"layout/job_common_list_content_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new JobCommonListContentBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"loading_state"}, new int[]{3}, new int[]{R.layout.loading_state});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.incubator.app.R.id.textInputLayout3, 4);
        sViewsWithIds.put(app.incubator.app.R.id.input, 5);
        sViewsWithIds.put(app.incubator.app.R.id.common_list, 6);
    }

    /**
     * mapBindings fills seven slots by tag and id, the tags on the bound views are cleared, and
     * setContainedBinding registers loadingState as a child of this binding. The final
     * invalidateAll replaces the -1 start value with the all-dirty bit 64 and schedules the first
     * bind.
     */
    public JobCommonListContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds);
        this.commonList = (RecyclerView)bindings[6];
        this.input = (EditText)bindings[5];
        this.loadMoreBar = (ProgressBar)bindings[1];
        this.loadMoreBar.setTag((Object)null);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        this.loadingState = (LoadingStateBinding)bindings[3];
        this.setContainedBinding(this.loadingState);
        this.noResultsText = (TextView)bindings[2];
        this.noResultsText.setTag((Object)null);
        this.textInputLayout3 = (TextInputLayout)bindings[4];
        this.setRootTag(view);
        this.invalidateAll();
    }

    /**
     * Bit 64 is in every view mask of executeBindings, so this refreshes all views; the included
     * binding is invalidated too, so a full rebind covers it.
     */
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 64L;
        }

        this.loadingState.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the included loadingState also counts, so a caller waiting for bindings
        // to settle covers both layouts.
        return this.loadingState.hasPendingBindings() ? true : false;
    }

    /**
     * Dispatches a variable id to its typed setter and returns false for ids this layout does not
     * use. A value of the wrong type throws ClassCastException, and a null for id 14 or 21 throws
     * NullPointerException on unboxing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        if (22 == variableId) {
            this.setSearchResource((Resource)variable);
        } else if (2 == variableId) {
            this.setCallback((ActionCallback)variable);
        } else if (14 == variableId) {
            this.setLoadingMore((Boolean)variable);
        } else if (11 == variableId) {
            this.setFormatter((EmptyResultFormatter)variable);
        } else if (19 == variableId) {
            this.setQuery((String)variable);
        } else if (21 == variableId) {
            this.setResultCount((Integer)variable);
        } else {
            handled = false;
        }

        return handled;
    }

    /**
     * Like every setter here, it stores the value, ORs its bit under the lock, notifies the
     * property id and requests a rebind; several setter calls before the next frame merge into one
     * executeBindings pass.
     */
    public void setSearchResource(@Nullable Resource searchResource) {
        this.mSearchResource = searchResource;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Nullable
    public Resource getSearchResource() {
        return this.mSearchResource;
    }

    public void setCallback(@Nullable ActionCallback callback) {
        this.mCallback = callback;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public ActionCallback getCallback() {
        return this.mCallback;
    }

    public void setLoadingMore(boolean loadingMore) {
        this.mLoadingMore = loadingMore;
        synchronized(this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(14);
        super.requestRebind();
    }

    public boolean getLoadingMore() {
        return this.mLoadingMore;
    }

    public void setFormatter(@Nullable EmptyResultFormatter formatter) {
        this.mFormatter = formatter;
        synchronized(this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Nullable
    public EmptyResultFormatter getFormatter() {
        return this.mFormatter;
    }

    public void setQuery(@Nullable String query) {
        this.mQuery = query;
        synchronized(this) {
            this.mDirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Nullable
    public String getQuery() {
        return this.mQuery;
    }

    public void setResultCount(int resultCount) {
        this.mResultCount = resultCount;
        synchronized(this) {
            this.mDirtyFlags |= 32L;
        }

        this.notifyPropertyChanged(21);
        super.requestRebind();
    }

    public int getResultCount() {
        return this.mResultCount;
    }

    /**
     * Works in two stages: it first derives choice bits from the changed inputs, then writes only
     * to views whose masks meet the dirty bits. Example: setResultCount(0) alone leaves bit 32, so
     * mask 97 matches and the status is read again. With a SUCCESS resource, bit 256 is added and
     * the no-results text is shown, while its wording (mask 88) is left as it was.
     */
    protected void executeBindings() {
        long dirtyFlags = 0L;
        boolean showNoResults = false;
        synchronized(this) {
            // Taking and clearing the bits in one locked step means a racing setter either lands
            // in this snapshot or leaves its bit for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        Resource searchResource = this.mSearchResource;
        ActionCallback callback = this.mCallback;
        boolean loadingMore = this.mLoadingMore;
        EmptyResultFormatter formatter = this.mFormatter;
        String query = this.mQuery;
        int resultCount = this.mResultCount;
        // 97 is 64|32|1: the visibility of the empty text depends on the resource, the result
        // count, or a full refresh.
        long maskedFlags = dirtyFlags & 97L;
        boolean isSuccess = false;
        if (maskedFlags != 0L) {
            // A null resource, or one with a null status, counts as not successful, so bit 128 is
            // chosen.
            Status status = searchResource != null ? searchResource.status : null;
            isSuccess = status == Status.SUCCESS;
            if (maskedFlags != 0L) {
                if (isSuccess) {
                    dirtyFlags |= 256L;
                } else {
                    dirtyFlags |= 128L;
                }
            }
        }

        // 88 is 64|16|8: the empty text depends on the formatter, the query, or a full refresh.
        maskedFlags = dirtyFlags & 88L;
        boolean hasFormatter = false;
        if (maskedFlags != 0L) {
            hasFormatter = formatter != null;
            if (maskedFlags != 0L) {
                if (hasFormatter) {
                    dirtyFlags |= 1024L;
                } else {
                    dirtyFlags |= 512L;
                }
            }
        }

        CharSequence defaultEmptyText = null;
        CharSequence formattedEmptyText = null;
        // Only the branch picked above is evaluated. Example: with a null formatter and query
        // "abc", bit 512 is set and the text comes from
        // TextFormats.formatEmptySearchResult("abc"); formatEmptyResult is never called.
        if ((dirtyFlags & 1536L) != 0L) {
            if ((dirtyFlags & 512L) != 0L) {
                defaultEmptyText = TextFormats.formatEmptySearchResult(query);
            }

            if ((dirtyFlags & 1024L) != 0L && formatter != null) {
                formattedEmptyText = formatter.formatEmptyResult(query);
            }
        }

        // The empty-result text is shown only after a successful search returned nothing.
        if ((dirtyFlags & 97L) != 0L) {
            if (isSuccess) {
                // A non-zero count, or any status other than SUCCESS, leaves showNoResults false
                // and hides the text.
                if ((dirtyFlags & 256L) != 0L && resultCount == 0) showNoResults = true;
            }
        }

        CharSequence emptyText = null;
        if ((dirtyFlags & 88L) != 0L) {
            if (hasFormatter) {
                emptyText = formattedEmptyText;
            } else {
                emptyText = defaultEmptyText;
            }
        }

        // 68 is 64|4, so the load-more bar follows loadingMore and nothing else.
        if ((dirtyFlags & 68L) != 0L) {
            BindingAdapters.showHide(this.loadMoreBar, loadingMore);
        }

        // The included binding gets only the input that changed: the callback on bit 2 (mask 66),
        // the resource on bit 1 (mask 65).
        if ((dirtyFlags & 66L) != 0L) {
            this.loadingState.setCallback(callback);
        }

        if ((dirtyFlags & 65L) != 0L) {
            this.loadingState.setResource(searchResource);
        }

        if ((dirtyFlags & 88L) != 0L) {
            // Text and visibility use different masks, so a query change rewrites the words
            // without re-deciding whether they show.
            TextViewBindingAdapter.setText(this.noResultsText, emptyText);
        }

        if ((dirtyFlags & 97L) != 0L) {
            BindingAdapters.showHide(this.noResultsText, showNoResults);
        }

        // Runs the included binding's pending updates in this same pass, after its inputs were set
        // above.
        executeBindingsOn(this.loadingState);
    }

    /**
     * The constructor registers zero observed fields with super, so no field change ever triggers
     * a rebind here.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
