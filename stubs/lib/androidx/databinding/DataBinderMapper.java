// Stand-in for androidx.databinding runtime (not served): DataBinderMapper, the base of the app's
// per-package DataBinderMapperImpl classes (layout id or root tag -> binding).
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
            View[] views, int layoutId);

    public abstract int getLayoutId(String tag);

    // The mappers of the modules this one depends on.
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
