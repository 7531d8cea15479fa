/*
 * Acts as the top-level mapper, which has no layouts of its own and only lists the feature mappers
 * that hold them. Its viewIds and sKeys tables are empty. As a result, both getDataBinder methods
 * return null and getLayoutId returns 0 for every input, so layout lookups succeed only through
 * the mappers that collectDependencies returns.
 */
package com.gallavex.subway;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray viewIds;
  static {
    viewIds = new SparseIntArray(0);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 14 matches the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(14);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.gallavex.common.DataBinderMapperImpl());
    result.add(new com.gallavex.devSettings.DataBinderMapperImpl());
    result.add(new com.gallavex.home.DataBinderMapperImpl());
    result.add(new com.gallavex.loyalty.DataBinderMapperImpl());
    result.add(new com.gallavex.native_store_locator.DataBinderMapperImpl());
    result.add(new com.gallavex.profile_preferences.DataBinderMapperImpl());
    result.add(new com.gallavex.promotions.DataBinderMapperImpl());
    result.add(new com.gallavex.remote_order.DataBinderMapperImpl());
    result.add(new com.gallavex.splash.DataBinderMapperImpl());
    result.add(new com.gallavex.storefinder.DataBinderMapperImpl());
    result.add(new com.gallavex.sub_squad.DataBinderMapperImpl());
    result.add(new com.gallavex.tutorial.DataBinderMapperImpl());
    result.add(new com.gallavex.ui.activities.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, and the table is empty, so the tag check
    // below is never reached and null is returned.
    int localizedLayoutId = viewIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // An empty or null array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = viewIds.get(layoutId);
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
    // A null tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * The nested holder is initialized on the first call to getLayoutId, so the map is built only
   * when a tag is first looked up.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
