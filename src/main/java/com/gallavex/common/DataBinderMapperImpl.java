/*
 * Turns an inflated layout's root view into its data binding object, and turns a layout tag string
 * back into a layout id. A static table maps four layout ids to local case numbers 1 to 4.
 * getDataBinder looks up that number, then requires the root view's tag to match the exact
 * "layout/<name>_0" string before building the binding class for that case. getLayoutId does the
 * reverse lookup through a separate string-keyed map. collectDependencies returns two further
 * mapper instances from other packages.
 */
package com.gallavex.common;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gallavex.common.databinding.ConstraintGuidelineBinding;
import com.gallavex.common.databinding.DetailBindingImpl;
import com.gallavex.common.databinding.PageLayoutBindingImpl;
import com.gallavex.common.databinding.RegistrationBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray viewIdToLayoutId;

  static {
    viewIdToLayoutId = new SparseIntArray(4);
    viewIdToLayoutId.put(CommonLayouts.content_layout, 1);
    viewIdToLayoutId.put(CommonLayouts.mobile_order_toolbar, 2);
    viewIdToLayoutId.put(CommonLayouts.personal_card, 3);
    viewIdToLayoutId.put(CommonLayouts.view_validation_password, 4);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.gallavex.devSettings.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an id it does not hold, so the check below treats any
    // layout outside these four as unhandled and falls through to null.
    int localizedLayoutId = viewIdToLayoutId.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // For a supported layout, a missing tag is treated as an error rather than a miss, so this
      // throws instead of returning null.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its exact tag; for example, a layout mapped to 2 needs
      // "layout/mobile_order_toolbar_0", and any other tag throws with the received value.
      switch (localizedLayoutId) {
        case  1: {
          if ("layout/content_layout_0".equals(tag)) {
            return new ConstraintGuidelineBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for content_layout is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/mobile_order_toolbar_0".equals(tag)) {
            return new DetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mobile_order_toolbar is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/personal_card_0".equals(tag)) {
            return new PageLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for personal_card is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/view_validation_password_0".equals(tag)) {
            return new RegistrationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_validation_password is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array has no root view whose tag can be read, so null returns before the
    // lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = viewIdToLayoutId.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0, an id the table above does not hold.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Nested holder, so its map is built on first use by getLayoutId rather than when the outer
   * class loads.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/content_layout_0", CommonLayouts.content_layout);
      sKeys.put("layout/mobile_order_toolbar_0", CommonLayouts.mobile_order_toolbar);
      sKeys.put("layout/personal_card_0", CommonLayouts.personal_card);
      sKeys.put("layout/view_validation_password_0", CommonLayouts.view_validation_password);
    }
  }
}
