package android.databinding;

import android.view.View;

/**
 * The mapper that the data-binding runtime creates (new DataBinderMapper() in DataBindingUtil).
 * The runtime leaves this class to the app; it hands every lookup to this app's
 * DataBinderMapperImpl.
 */
class DataBinderMapper {
    /**
     * The app's minSdkVersion; ViewDataBinding reads it.
     */
    final static int TARGET_MIN_SDK = 19;

    private DataBinderMapper impl;

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return impl().getDataBinder(bindingComponent, view, layoutId);
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return impl().getDataBinder(bindingComponent, views, layoutId);
    }

    public int getLayoutId(String tag) {
        return impl().getLayoutId(tag);
    }

    public String convertBrIdToString(int id) {
        return impl().convertBrIdToString(id);
    }

    /**
     * Made on first use: DataBinderMapperImpl extends this class, so making it in the
     * constructor would recurse.
     */
    private DataBinderMapper impl() {
        if (impl == null) {
            impl = new DataBinderMapperImpl();
        }
        return impl;
    }
}
