/*
 * Turns an inflated store finder layout into its binding object. The layout resource id first
 * becomes a local index through layoutIds. The root view's tag must then equal the layout's tag
 * string before FragmentStoreFinderBindingImpl is built. getLayoutId maps a tag string back to the
 * resource id, and collectDependencies lists the mappers of other modules.
 */
package com.gallavex.storefinder;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gallavex.storefinder.binding.FragmentStoreFinderBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * SparseIntArray.get returns 0 for an absent key, which both getDataBinder overloads read as a
   * layout this mapper does not own.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(LayoutIds.fragmentStoreFinder, 1);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.gallavex.common.DataBinderMapperImpl());
    result.add(new com.gallavex.ui.activities.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root lacks a tag throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/fragment_store_finder_0".equals(tag)) {
            return new FragmentStoreFinderBindingImpl(bindingComponent, view);
          }
          // Any other tag on this layout is an error, not a null result.
          throw new IllegalArgumentException("The tag for fragment_store_finder is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There are no cases here, so a tagged first view of a known layout still gives null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
    // Unknown and null tags both give 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  private static class LayoutTagMap {
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(1);

    static {
      tagToLayoutId.put("layout/fragment_store_finder_0", LayoutIds.fragmentStoreFinder);
    }
  }
}
