/*
 * Resolves layout resource ids and root tags to the data-binding classes of this module's two
 * promotion layouts, and lists three other mappers as dependencies. getDataBinder first turns the
 * layout id into a local index through layoutIdMap, then checks the root view's tag before
 * constructing the binding. getLayoutId does the reverse lookup from a tag string. Layouts unknown
 * to this module yield null or 0, so lookup can continue elsewhere.
 */
package com.gallavex.promotions;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gallavex.promotions.banner.FragmentPromotionDetailsBindingImpl;
import com.gallavex.promotions.banner.FragmentPromotionsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keys are layout resource ids and values are the local indexes used by the switch below. A
   * missing key reads as 0, which never passes the positive check.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(2);

  static {
    layoutIdMap.put(R.layout.fragment_promotion_details, 1);
    layoutIdMap.put(R.layout.fragment_promotions, 2);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three mappers added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.gallavex.common.DataBinderMapperImpl());
    result.add(new com.gallavex.ui.activities.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.fragment_promotions gives 2, while a layout from another module gives
    // 0 and the method returns null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root without a tag cannot be matched, so this fails loudly rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Tags ending in _0 are the only accepted variant; any other tag throws.
          if ("layout/fragment_promotion_details_0".equals(tag)) {
            return new FragmentPromotionDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_promotion_details is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/fragment_promotions_0".equals(tag)) {
            return new FragmentPromotionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_promotions is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Only checks that the first view of a known layout has a tag; every path that does not throw
   * returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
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
    // A null tag is treated like an unknown one and yields 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagLookup.layoutTags.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Nested holder, so the tag map is built only when getLayoutId first reads it.
   */
  private static class LayoutTagLookup {

    static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(2);

    static {
      layoutTags.put("layout/fragment_promotion_details_0", R.layout.fragment_promotion_details);
      layoutTags.put("layout/fragment_promotions_0", R.layout.fragment_promotions);
    }
  }
}
