/*
 * Maps this module's layout resource ids to the binding classes that wrap views inflated from
 * them. `getDataBinder` converts a resource id through `INTERNAL_LAYOUT_ID_LOOKUP` to a local
 * constant and checks the root view's tag string. Only when the tag matches does it construct the
 * binding for that case. `getLayoutId` goes the other way, from a tag string to a resource id,
 * through the lazily built `LayoutTagMap`. `collectDependencies` returns three other mapper
 * instances alongside this one.
 */
package com.gallavex.loyalty;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gallavex.loyalty.databinding.HowCanIEarnBindingImpl;
import com.gallavex.loyalty.databinding.HowCanIEarnBindingImpl2;
import com.gallavex.loyalty.databinding.InviteFragmentBindingImpl;
import com.gallavex.loyalty.databinding.IncludeCardTicketBinding;
import com.gallavex.loyalty.databinding.ItemCampaingBinding;
import com.gallavex.loyalty.databinding.ModelBindingImpl;
import com.gallavex.loyalty.databinding.NewRewardsBindingImpl;
import com.gallavex.loyalty.databinding.PointsBinding;
import com.gallavex.loyalty.databinding.PointsDetailBinding;
import com.gallavex.loyalty.databinding.PointsItemBindingImpl;
import com.gallavex.loyalty.databinding.PointsSummaryBinding2;
import com.gallavex.loyalty.databinding.PointsSummaryBindingImpl;
import com.gallavex.loyalty.databinding.RewardsBindingImpl;
import com.gallavex.loyalty.databinding.RewardsBindingImpl2;
import com.gallavex.loyalty.databinding.RewardsPageBinding;
import com.gallavex.loyalty.databinding.TransactionHistoryBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants run from 1 to 16 and are all positive, because `SparseIntArray.get`
   * returns 0 for a missing key. A result of 0 therefore means the layout is not in this table.
   */
  private static final int LAYOUT_FRAGMENTCALIMPOINTS = 1;

  private static final int LAYOUT_FRAGMENTHOWCANIEARN = 2;

  private static final int LAYOUT_FRAGMENTNEWREWARDS = 3;

  private static final int LAYOUT_FRAGMENTREWARDDETAILS = 4;

  private static final int LAYOUT_FRAGMENTREWARDS = 5;

  private static final int LAYOUT_FRAGMENTREWARDSHISTORY = 6;

  private static final int LAYOUT_FRAGMENTSHARECODE = 7;

  private static final int LAYOUT_FRAGMENTWHATCANIGET = 8;

  private static final int LAYOUT_HISTORYITEM = 9;

  private static final int LAYOUT_INCLUDECARDTICKET = 10;

  private static final int LAYOUT_ITEMCAMPAING = 11;

  private static final int LAYOUT_ITEMCAMPAINGV1 = 12;

  private static final int LAYOUT_ITEMPRODUCTS = 13;

  private static final int LAYOUT_ITEMVOUCHERV1 = 14;

  private static final int LAYOUT_ITEMVOUCHERS = 15;

  private static final int LAYOUT_REWARDSLISTITEMV2 = 16;

  /**
   * Sized to the 16 entries added in the static block below. Keys are `R.layout` ids, and values
   * are the local constants above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calim_points, LAYOUT_FRAGMENTCALIMPOINTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_how_can_i_earn, LAYOUT_FRAGMENTHOWCANIEARN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_rewards, LAYOUT_FRAGMENTNEWREWARDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reward_details, LAYOUT_FRAGMENTREWARDDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rewards, LAYOUT_FRAGMENTREWARDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rewards_history, LAYOUT_FRAGMENTREWARDSHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_code, LAYOUT_FRAGMENTSHARECODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_what_can_i_get, LAYOUT_FRAGMENTWHATCANIGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.history_item, LAYOUT_HISTORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_card_ticket, LAYOUT_INCLUDECARDTICKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_campaing, LAYOUT_ITEMCAMPAING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_campaing_v1, LAYOUT_ITEMCAMPAINGV1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_products, LAYOUT_ITEMPRODUCTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_voucher_v1, LAYOUT_ITEMVOUCHERV1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vouchers, LAYOUT_ITEMVOUCHERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rewards_list_item_v2, LAYOUT_REWARDSLISTITEMV2);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id not in the table yields 0, skips the switch and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A tag is required for every known layout. A null tag throws `RuntimeException` before any
      // case is chosen.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTCALIMPOINTS: {
          // Each case accepts exactly one tag string ending in `_0`. Example: layout
          // `fragment_rewards` with tag `layout/fragment_rewards_0` yields `RewardsBindingImpl2`,
          // while any other tag throws `IllegalArgumentException` quoting the tag received.
          if("layout/fragment_calim_points_0".equals(tag)) {
            return new HowCanIEarnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_calim_points is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOWCANIEARN: {
          if("layout/fragment_how_can_i_earn_0".equals(tag)) {
            return new HowCanIEarnBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_how_can_i_earn is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWREWARDS: {
          if("layout/fragment_new_rewards_0".equals(tag)) {
            return new NewRewardsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_rewards is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREWARDDETAILS: {
          if("layout/fragment_reward_details_0".equals(tag)) {
            return new RewardsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reward_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREWARDS: {
          if("layout/fragment_rewards_0".equals(tag)) {
            return new RewardsBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rewards is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREWARDSHISTORY: {
          if("layout/fragment_rewards_history_0".equals(tag)) {
            return new TransactionHistoryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rewards_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHARECODE: {
          if("layout/fragment_share_code_0".equals(tag)) {
            return new InviteFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWHATCANIGET: {
          if("layout/fragment_what_can_i_get_0".equals(tag)) {
            return new RewardsPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_what_can_i_get is invalid. Received: " + tag);
        }
        case  LAYOUT_HISTORYITEM: {
          if("layout/history_item_0".equals(tag)) {
            return new PointsSummaryBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for history_item is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDECARDTICKET: {
          if("layout/include_card_ticket_0".equals(tag)) {
            return new IncludeCardTicketBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_card_ticket is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCAMPAING: {
          if("layout/item_campaing_0".equals(tag)) {
            return new ItemCampaingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_campaing is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCAMPAINGV1: {
          if("layout/item_campaing_v1_0".equals(tag)) {
            return new PointsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_campaing_v1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRODUCTS: {
          if("layout/item_products_0".equals(tag)) {
            return new PointsDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_products is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVOUCHERV1: {
          if("layout/item_voucher_v1_0".equals(tag)) {
            return new ModelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_voucher_v1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVOUCHERS: {
          if("layout/item_vouchers_0".equals(tag)) {
            return new PointsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vouchers is invalid. Received: " + tag);
        }
        case  LAYOUT_REWARDSLISTITEMV2: {
          if("layout/rewards_list_item_v2_0".equals(tag)) {
            return new PointsSummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rewards_list_item_v2 is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    // Only the first view's tag is checked, and only for a known layout. When that tag is present,
    // the method still falls through and returns null for every layout in this table.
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
    // A null tag returns 0, the same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Reading `layoutIdByTag` first triggers `LayoutTagMap`'s static initializer, so the map is
    // built only on the first call. An unknown tag returns 0.
    Integer tmpVal = LayoutTagMap.layoutIdByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three mapper instances added below. A fresh list and fresh mappers
    // are created on each call.
    ArrayList<DataBinderMapper> result = new ArrayList<>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.gallavex.common.DataBinderMapperImpl());
    result.add(new com.gallavex.ui.activities.DataBinderMapperImpl());
    return result;
  }

  /**
   * A holder class, so its map is built on first use under the JVM's class-initialization
   * guarantees, not when the outer class loads.
   */
  private static class LayoutTagMap {
    static final HashMap<String, Integer> layoutIdByTag;

    static {
      // The keys are the same tag strings compared in `getDataBinder`. Adding a layout means
      // updating this map, the lookup table and the switch together, or one direction of the
      // mapping will miss it.
      layoutIdByTag = new HashMap<String, Integer>(16);
      layoutIdByTag.put("layout/fragment_calim_points_0", R.layout.fragment_calim_points);
      layoutIdByTag.put("layout/fragment_how_can_i_earn_0", R.layout.fragment_how_can_i_earn);
      layoutIdByTag.put("layout/fragment_new_rewards_0", R.layout.fragment_new_rewards);
      layoutIdByTag.put("layout/fragment_reward_details_0", R.layout.fragment_reward_details);
      layoutIdByTag.put("layout/fragment_rewards_0", R.layout.fragment_rewards);
      layoutIdByTag.put("layout/fragment_rewards_history_0", R.layout.fragment_rewards_history);
      layoutIdByTag.put("layout/fragment_share_code_0", R.layout.fragment_share_code);
      layoutIdByTag.put("layout/fragment_what_can_i_get_0", R.layout.fragment_what_can_i_get);
      layoutIdByTag.put("layout/history_item_0", R.layout.history_item);
      layoutIdByTag.put("layout/include_card_ticket_0", R.layout.include_card_ticket);
      layoutIdByTag.put("layout/item_campaing_0", R.layout.item_campaing);
      layoutIdByTag.put("layout/item_campaing_v1_0", R.layout.item_campaing_v1);
      layoutIdByTag.put("layout/item_products_0", R.layout.item_products);
      layoutIdByTag.put("layout/item_voucher_v1_0", R.layout.item_voucher_v1);
      layoutIdByTag.put("layout/item_vouchers_0", R.layout.item_vouchers);
      layoutIdByTag.put("layout/rewards_list_item_v2_0", R.layout.rewards_list_item_v2);
    }
  }
}
