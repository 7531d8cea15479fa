/*
 * Resolves data bindings for the home module's one bound layout, and lists three other mappers as
 * dependencies. getDataBinder maps the platform layout ID to a local constant and checks the root
 * view's tag. It builds a CookieConsentBinding only when the tag is "layout/fragment_home_0".
 * getLayoutId maps that same tag back to HomeLayouts.FRAGMENT_HOME, so both tables describe the
 * same single layout.
 */
package com.gallavex.home;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * This is the local index for fragment_home. It is positive because a lookup miss returns 0, and
   * the > 0 tests treat 0 as an unknown layout.
   */
  private static final int LAYOUT_FRAGMENTHOME = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(HomeLayouts.FRAGMENT_HOME, LAYOUT_FRAGMENTHOME);
  }

  public DataBinderMapperImpl() {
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
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For HomeLayouts.FRAGMENT_HOME this yields 1 and enters the switch. Any other ID yields 0 and
    // falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTHOME: {
          // The tag must match this exact string. A view with any other non-null tag, e.g.
          // "layout/fragment_home_1", throws IllegalArgumentException instead of returning null.
          if ("layout/fragment_home_0".equals(tag)) {
            return new com.gallavex.home.databinding.CookieConsentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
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
    // For an array of root views, only the first view's tag is checked. No binding is built for
    // any ID, so the method returns null once that check passes.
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
    // Only "layout/fragment_home_0" is in the table, so that tag returns HomeLayouts.FRAGMENT_HOME
    // and every other tag returns 0.
    Integer tmpVal = HomeTagLookup.TAG_TO_LAYOUT_ID.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  private static class HomeTagLookup {
    static final HashMap<String, Integer> TAG_TO_LAYOUT_ID = new HashMap<String, Integer>(1);

    static {
      TAG_TO_LAYOUT_ID.put("layout/fragment_home_0", HomeLayouts.FRAGMENT_HOME);
    }
  }
}
