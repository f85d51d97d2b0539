package android.databinding;

import android.view.View;

/**
 * The class the data binding runtime 1.3.1 creates and asks for bindings; the generated
 * DataBinderMapperImpl holds the mappings, so each call is handed to it.
 */
public class DataBinderMapper {
    public static final int TARGET_MIN_SDK = 21;
    private DataBinderMapper impl;

    private DataBinderMapper impl() {
        if (impl == null) {
            impl = new DataBinderMapperImpl();
        }
        return impl;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return impl().getDataBinder(bindingComponent, view, layoutId);
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return impl().getDataBinder(bindingComponent, views, layoutId);
    }

    public int getLayoutId(String tag) {
        return impl().getLayoutId(tag);
    }

    public String convertBrIdToString(int localId) {
        return impl().convertBrIdToString(localId);
    }
}
