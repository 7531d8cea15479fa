/*
 * Maps each sub squad layout to its binding class. A layout resource id becomes a local index from
 * 1 to 8 through layoutIds, and the switch picks its case by that index. The root view's tag must
 * equal that layout's tag string before the binding is constructed. getLayoutId reverses the path,
 * from tag string to resource id, through LayoutTagMap. collectDependencies returns the mappers of
 * three other modules so their layouts resolve too.
 */
package com.gallavex.sub_squad;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gallavex.sub_squad.binding.SquadAddedBinding;
import com.gallavex.sub_squad.binding.SquadCongratsBinding;
import com.gallavex.sub_squad.binding.SquadCopyBinding;
import com.gallavex.sub_squad.binding.SubSquad8HomeBinding;
import com.gallavex.sub_squad.binding.SubSquadCongratsBindingImpl;
import com.gallavex.sub_squad.binding.JoinSubSquadBindingImpl;
import com.gallavex.sub_squad.binding.SubsquadJoinBindingImpl;
import com.gallavex.sub_squad.binding.SubsquadNameBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes run 1 to 8 in insertion order, not by the number in the layout name;
   * fragmentSubSquad4 gets 3.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(8);

  static {
    layoutIds.put(SubSquadLayouts.fragmentSubSquad1, 1);
    layoutIds.put(SubSquadLayouts.fragmentSubSquad2, 2);
    layoutIds.put(SubSquadLayouts.fragmentSubSquad4, 3);
    layoutIds.put(SubSquadLayouts.fragmentSubSquad5, 4);
    layoutIds.put(SubSquadLayouts.fragmentSubSquad6, 5);
    layoutIds.put(SubSquadLayouts.fragmentSubSquad7, 6);
    layoutIds.put(SubSquadLayouts.fragmentSubSquad8, 7);
    layoutIds.put(SubSquadLayouts.itemMember, 8);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A fresh list is built on each call, with capacity 3 for the three mappers added.
    final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.gallavex.common.DataBinderMapperImpl());
    result.add(new com.gallavex.ui.activities.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Example: the fragmentSubSquad5 id yields 4, so case 4 runs and expects tag
    // layout/fragment_sub_squad5_0. An unknown id yields 0 and returns null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A mapped layout without a root tag fails here rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/fragment_sub_squad1_0".equals(tag)) {
            return new SubsquadJoinBindingImpl(bindingComponent, view);
          }
          // A wrong tag on a known layout throws instead of falling through, so a mismatch between
          // layout and tag shows up at once.
          throw new IllegalArgumentException("The tag for fragment_sub_squad1 is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/fragment_sub_squad2_0".equals(tag)) {
            return new SubsquadNameBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sub_squad2 is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/fragment_sub_squad4_0".equals(tag)) {
            // Constructs the binding class itself rather than an Impl subclass, as cases 4, 7 and
            // 8 also do.
            return new SquadCopyBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sub_squad4 is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/fragment_sub_squad5_0".equals(tag)) {
            return new SquadCongratsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sub_squad5 is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/fragment_sub_squad6_0".equals(tag)) {
            return new JoinSubSquadBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sub_squad6 is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/fragment_sub_squad7_0".equals(tag)) {
            return new SubSquadCongratsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sub_squad7 is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/fragment_sub_squad8_0".equals(tag)) {
            return new SubSquad8HomeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sub_squad8 is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/item_member_0".equals(tag)) {
            return new SquadAddedBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_member is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the id has no local index, since every case from 1 to 8 returns or throws.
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
      // No case is listed, so a tagged first view of a mapped layout still yields null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  private static class LayoutTagMap {
    /**
     * Held in its own nested class, so the JVM fills the map on the first getLayoutId call.
     */
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(8);

    static {
      tagToLayoutId.put("layout/fragment_sub_squad1_0", SubSquadLayouts.fragmentSubSquad1);
      tagToLayoutId.put("layout/fragment_sub_squad2_0", SubSquadLayouts.fragmentSubSquad2);
      // Keys must match the tag strings checked in getDataBinder exactly; otherwise getLayoutId
      // returns 0 for that tag.
      tagToLayoutId.put("layout/fragment_sub_squad4_0", SubSquadLayouts.fragmentSubSquad4);
      tagToLayoutId.put("layout/fragment_sub_squad5_0", SubSquadLayouts.fragmentSubSquad5);
      tagToLayoutId.put("layout/fragment_sub_squad6_0", SubSquadLayouts.fragmentSubSquad6);
      tagToLayoutId.put("layout/fragment_sub_squad7_0", SubSquadLayouts.fragmentSubSquad7);
      tagToLayoutId.put("layout/fragment_sub_squad8_0", SubSquadLayouts.fragmentSubSquad8);
      tagToLayoutId.put("layout/item_member_0", SubSquadLayouts.itemMember);
    }
  }
}
