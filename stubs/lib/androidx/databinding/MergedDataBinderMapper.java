// Stand-in for androidx.databinding runtime (not served): MergedDataBinderMapper. No app-wide
// generated mapper is in the tree, so this one loads the app's per-package DataBinderMapperImpl
// classes by name (skipping any that are absent from the build), adds the mappers each one
// lists in collectDependencies, and asks them in turn.
package androidx.databinding;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

class MergedDataBinderMapper extends DataBinderMapper {
    // The app's modules that hold a DataBinderMapperImpl (the app shell's own mapper holds no
    // layouts and lists just these).
    private static final String[] APP_MAPPERS = {
            "com.gallavex.common.DataBinderMapperImpl",
            "com.gallavex.devSettings.DataBinderMapperImpl",
            "com.gallavex.home.DataBinderMapperImpl",
            "com.gallavex.loyalty.DataBinderMapperImpl",
            "com.gallavex.native_store_locator.DataBinderMapperImpl",
            "com.gallavex.profile_preferences.DataBinderMapperImpl",
            "com.gallavex.promotions.DataBinderMapperImpl",
            "com.gallavex.remote_order.DataBinderMapperImpl",
            "com.gallavex.splash.DataBinderMapperImpl",
            "com.gallavex.storefinder.DataBinderMapperImpl",
            "com.gallavex.sub_squad.DataBinderMapperImpl",
            "com.gallavex.tutorial.DataBinderMapperImpl",
            "com.gallavex.ui.activities.DataBinderMapperImpl",
    };

    private final Set<Class<?>> mExistingMappers = new HashSet<>();
    private final List<DataBinderMapper> mMappers = new CopyOnWriteArrayList<>();

    MergedDataBinderMapper() {
        for (String name : APP_MAPPERS) {
            DataBinderMapper mapper;
            try {
                mapper = (DataBinderMapper) Class.forName(name).getDeclaredConstructor().newInstance();
            } catch (ClassNotFoundException absent) {
                continue;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + name, e);
            }
            addMapper(mapper);
        }
    }

    private void addMapper(DataBinderMapper mapper) {
        if (mExistingMappers.add(mapper.getClass())) {
            mMappers.add(mapper);
            for (DataBinderMapper dependency : mapper.collectDependencies()) {
                addMapper(dependency);
            }
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId) {
        for (DataBinderMapper mapper : mMappers) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
            int layoutId) {
        for (DataBinderMapper mapper : mMappers) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, views, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        for (DataBinderMapper mapper : mMappers) {
            int layoutId = mapper.getLayoutId(tag);
            if (layoutId != 0) {
                return layoutId;
            }
        }
        return 0;
    }
}
