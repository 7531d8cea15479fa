/*
 * Resolves this module's three data-bound layouts to binding classes. A layout resource id is
 * first mapped to a small local constant; getDataBinder then checks the root view's tag against
 * the expected layout tag and builds the matching binding, while getLayoutId maps a tag string
 * back to the resource id. Layouts not listed here are left to the mappers returned by
 * collectDependencies.
 */
package com.gallavex.native_store_locator;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gallavex.native_store_locator.binding.StoreLocatorFragmentBinding;
import com.gallavex.native_store_locator.binding.SearchItemBinding;
import com.gallavex.native_store_locator.binding.SlotSelectionBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  private final static int LAYOUT_FRAGMENTNATIVESTORELOCATOR = 1;

  private final static int LAYOUT_SEARCHITEM = 2;

  private final static int LAYOUT_STOREITEM = 3;

  /**
   * SparseIntArray.get returns 0 for an absent key, so the local constants start at 1 and 0 means
   * the layout is not one of this module's.
   */
  private final static SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.fragmentNativeStoreLocator, LAYOUT_FRAGMENTNATIVESTORELOCATOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.searchItem, LAYOUT_SEARCHITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutRes.storeItem, LAYOUT_STOREITEM);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.gallavex.common.DataBinderMapperImpl());
    result.add(new com.gallavex.ui.activities.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // Without a tag the view cannot be matched to a layout, so the call fails instead of
        // returning null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTNATIVESTORELOCATOR: {
          if("layout/fragment_native_store_locator_0".equals(tag)) {
            return new StoreLocatorFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_native_store_locator is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHITEM: {
          if("layout/search_item_0".equals(tag)) {
            return new SearchItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for search_item is invalid. Received: " + tag);
        }
        case  LAYOUT_STOREITEM: {
          if("layout/store_item_0".equals(tag)) {
            return new SlotSelectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for store_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Multi-root lookup: a null or empty array returns null, a known layout whose first view has
    // no tag throws, and every other case returns null, because none of these layouts gets a
    // binding from this overload.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Example: "layout/search_item_0" yields LayoutRes.searchItem; an unknown tag yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holder class, so the map is built on the first getLayoutId call through Java's lazy class
   * initialization.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/fragment_native_store_locator_0", LayoutRes.fragmentNativeStoreLocator);
      sKeys.put("layout/search_item_0", LayoutRes.searchItem);
      sKeys.put("layout/store_item_0", LayoutRes.storeItem);
    }
  }
}
