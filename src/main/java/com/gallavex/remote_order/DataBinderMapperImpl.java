/*
 * Turns a layout resource id and an inflated root view into the data-binding object for one of
 * this module's 24 layouts. getDataBinder maps the layout id through layoutIdMap to a case number,
 * checks the root's tag against the one string that case expects, such as layout/fragment_cart_0,
 * and constructs that case's binding class. getLayoutId runs the other way, from tag to layout id,
 * through InnerLayoutIdLookup. collectDependencies returns three further mappers. Layout ids, case
 * numbers, tag strings and binding classes must stay in step across both tables and the switch.
 */
package com.gallavex.remote_order;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gallavex.remote_order.binding.CardDetailBinding;
import com.gallavex.remote_order.binding.CartFragmentBinding;
import com.gallavex.remote_order.binding.ConfirmOrderBinding;
import com.gallavex.remote_order.binding.ConfirmOrderItemBinding;
import com.gallavex.remote_order.binding.CustomisableProductBindingImpl;
import com.gallavex.remote_order.binding.ItemBinding;
import com.gallavex.remote_order.binding.ItemDetailBindingImpl;
import com.gallavex.remote_order.binding.ItemOptionBinding;
import com.gallavex.remote_order.binding.ItemSummaryBinding;
import com.gallavex.remote_order.binding.ManageCardsBindingImpl;
import com.gallavex.remote_order.binding.MobileOrderBasketBinding;
import com.gallavex.remote_order.binding.ModifierBinding;
import com.gallavex.remote_order.binding.NonCustomisableProductBindingImpl;
import com.gallavex.remote_order.binding.OrderDetailsBinding;
import com.gallavex.remote_order.binding.OrderDetailsBindingImpl;
import com.gallavex.remote_order.binding.OrderItemBinding;
import com.gallavex.remote_order.binding.OrderItemBindingImpl;
import com.gallavex.remote_order.binding.OrderSummaryBinding;
import com.gallavex.remote_order.binding.PaymentFormBinding2;
import com.gallavex.remote_order.binding.ProductInfoBinding;
import com.gallavex.remote_order.binding.SingleTextBindingImpl;
import com.gallavex.remote_order.binding.SubcategoryProductBinding;
import com.gallavex.remote_order.binding.SwitchButtonLayoutBinding;
import com.gallavex.remote_order.binding.ToolbarListBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are layout resource ids and values the case numbers 1 to 24 used by the switch in
   * getDataBinder. SparseIntArray.get returns 0 for a key it lacks, so 0 means the layout is not
   * one of these, and no case may use 0.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(24);

  static {
    // Each number put here must match the case that checks the same layout's tag. If two LayoutIds
    // fields held the same id, the later put would replace the earlier one and that earlier case
    // could never be reached.
    layoutIdMap.put(LayoutIds.cardItem, 1);
    layoutIdMap.put(LayoutIds.categoryBubleItem, 2);
    layoutIdMap.put(LayoutIds.createdOrderItem, 3);
    layoutIdMap.put(LayoutIds.fragmentCart, 4);
    layoutIdMap.put(LayoutIds.fragmentConfirmOrder, 5);
    layoutIdMap.put(LayoutIds.fragmentCustomisableProduct, 6);
    layoutIdMap.put(LayoutIds.fragmentManageCards, 7);
    layoutIdMap.put(LayoutIds.fragmentNonCustomisableProduct, 8);
    layoutIdMap.put(LayoutIds.fragmentOrderDetails, 9);
    layoutIdMap.put(LayoutIds.fragmentOrdersSummary, 10);
    layoutIdMap.put(LayoutIds.fragmentPayment, 11);
    layoutIdMap.put(LayoutIds.fragmentSubcategoryProduct, 12);
    layoutIdMap.put(LayoutIds.itemCompleteOrder, 13);
    layoutIdMap.put(LayoutIds.itemCurrentOrder, 14);
    layoutIdMap.put(LayoutIds.itemLineView, 15);
    layoutIdMap.put(LayoutIds.itemOrderSummary, 16);
    layoutIdMap.put(LayoutIds.itemTitle, 17);
    layoutIdMap.put(LayoutIds.menuFragment, 18);
    layoutIdMap.put(LayoutIds.menuItemDetailed, 19);
    layoutIdMap.put(LayoutIds.menuItemFooter, 20);
    layoutIdMap.put(LayoutIds.menuItemHeader, 21);
    layoutIdMap.put(LayoutIds.menuItemMinimal, 22);
    layoutIdMap.put(LayoutIds.menuItemSub, 23);
    // 24 is the highest case number; a new layout needs a put with the next number, a matching
    // case, and an entry in sKeys.
    layoutIdMap.put(LayoutIds.subcategoryProductItem, 24);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a new list on every call, in the order base adapters, common, activities; the
    // capacity of 3 matches the three mappers added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.gallavex.common.DataBinderMapperImpl());
    result.add(new com.gallavex.ui.activities.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Example: a layoutId equal to LayoutIds.fragmentCart gives 4 and leads to the fragment_cart
    // case; an id never put into layoutIdMap gives 0, skips the block and returns null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for a layout this mapper knows, so views of other layouts pass
      // through even when they carry no tag.
      final Object tag = view.getTag();
      if(tag == null) {
        // For a known layout, a missing tag is an error, not a miss: this throws instead of
        // returning null.
        throw new RuntimeException("view must have a tag");
      }
      // Every case compares the tag with exactly one string. Any other value, for example a suffix
      // _1 in place of _0, throws IllegalArgumentException naming the layout and the tag received.
      switch(localizedLayoutId) {
        case  1: {
          // The binding class names do not follow the layout names (card_item builds
          // CardDetailBinding), so the tag string and the class in a case are changed together.
          if ("layout/card_item_0".equals(tag)) {
            return new CardDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for card_item is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/category_buble_item_0".equals(tag)) {
            return new ProductInfoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for category_buble_item is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/created_order_item_0".equals(tag)) {
            return new ConfirmOrderItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for created_order_item is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/fragment_cart_0".equals(tag)) {
            // Worked path: LayoutIds.fragmentCart gives 4, tag layout/fragment_cart_0 passes this
            // check, and a CartFragmentBinding is built on the view.
            return new CartFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cart is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/fragment_confirm_order_0".equals(tag)) {
            return new ConfirmOrderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_confirm_order is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/fragment_customisable_product_0".equals(tag)) {
            return new CustomisableProductBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_customisable_product is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/fragment_manage_cards_0".equals(tag)) {
            return new ManageCardsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_manage_cards is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/fragment_non_customisable_product_0".equals(tag)) {
            return new NonCustomisableProductBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_non_customisable_product is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/fragment_order_details_0".equals(tag)) {
            // fragment_order_details builds OrderDetailsBindingImpl here, while item_order_summary
            // in case 16 builds OrderDetailsBinding; these are different classes, so the two cases
            // must not be swapped.
            return new OrderDetailsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_details is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/fragment_orders_summary_0".equals(tag)) {
            return new ToolbarListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_orders_summary is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/fragment_payment_0".equals(tag)) {
            return new PaymentFormBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/fragment_subcategory_product_0".equals(tag)) {
            return new SubcategoryProductBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subcategory_product is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/item_complete_order_0".equals(tag)) {
            return new ModifierBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_complete_order is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/item_current_order_0".equals(tag)) {
            return new ItemSummaryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_current_order is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/item_line_view_0".equals(tag)) {
            return new ItemOptionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_line_view is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/item_order_summary_0".equals(tag)) {
            // Not the same class as the OrderDetailsBindingImpl of case 9, even though the names
            // are close.
            return new OrderDetailsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_order_summary is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/item_title_0".equals(tag)) {
            return new ItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_title is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/menu_fragment_0".equals(tag)) {
            return new MobileOrderBasketBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for menu_fragment is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/menu_item_detailed_0".equals(tag)) {
            // menu_item_detailed builds OrderItemBindingImpl, while subcategory_product_item in
            // case 24 builds OrderItemBinding; keep each class with its own tag.
            return new OrderItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for menu_item_detailed is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/menu_item_footer_0".equals(tag)) {
            return new SingleTextBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for menu_item_footer is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/menu_item_header_0".equals(tag)) {
            return new ItemDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for menu_item_header is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/menu_item_minimal_0".equals(tag)) {
            return new OrderSummaryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for menu_item_minimal is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/menu_item_sub_0".equals(tag)) {
            return new SwitchButtonLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for menu_item_sub is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/subcategory_product_item_0".equals(tag)) {
            return new OrderItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for subcategory_product_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in layoutIdMap: every case in the switch either returns a
    // binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] is read only when it
    // exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known layout only the first view's tag is checked, and an untagged first view
      // throws. Otherwise this overload falls through to return null for every input, so none of
      // these layouts gets a binding from a view array.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Gives the same 0 a lookup would give, but without touching sKeys, so InnerLayoutIdLookup is
    // not initialized just to answer a null tag.
    if (tag == null) {
      return 0;
    }
    // An unknown tag also gives 0, the same meaning layoutIdMap uses. The null check must come
    // before unboxing, because unboxing a null Integer throws NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Kept in a nested class so its map is built when getLayoutId first reads sKeys, not when the
   * mapper class itself loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The inverse of the switch: each tag here must equal the string its case compares against and
     * map to the LayoutIds field that layoutIdMap uses as a key. Example: layout/fragment_cart_0
     * gives LayoutIds.fragmentCart, which layoutIdMap turns into 4.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(24);

    static {
      sKeys.put("layout/card_item_0", LayoutIds.cardItem);
      sKeys.put("layout/category_buble_item_0", LayoutIds.categoryBubleItem);
      sKeys.put("layout/created_order_item_0", LayoutIds.createdOrderItem);
      sKeys.put("layout/fragment_cart_0", LayoutIds.fragmentCart);
      sKeys.put("layout/fragment_confirm_order_0", LayoutIds.fragmentConfirmOrder);
      sKeys.put("layout/fragment_customisable_product_0", LayoutIds.fragmentCustomisableProduct);
      sKeys.put("layout/fragment_manage_cards_0", LayoutIds.fragmentManageCards);
      sKeys.put("layout/fragment_non_customisable_product_0", LayoutIds.fragmentNonCustomisableProduct);
      sKeys.put("layout/fragment_order_details_0", LayoutIds.fragmentOrderDetails);
      sKeys.put("layout/fragment_orders_summary_0", LayoutIds.fragmentOrdersSummary);
      sKeys.put("layout/fragment_payment_0", LayoutIds.fragmentPayment);
      sKeys.put("layout/fragment_subcategory_product_0", LayoutIds.fragmentSubcategoryProduct);
      sKeys.put("layout/item_complete_order_0", LayoutIds.itemCompleteOrder);
      sKeys.put("layout/item_current_order_0", LayoutIds.itemCurrentOrder);
      sKeys.put("layout/item_line_view_0", LayoutIds.itemLineView);
      sKeys.put("layout/item_order_summary_0", LayoutIds.itemOrderSummary);
      sKeys.put("layout/item_title_0", LayoutIds.itemTitle);
      sKeys.put("layout/menu_fragment_0", LayoutIds.menuFragment);
      sKeys.put("layout/menu_item_detailed_0", LayoutIds.menuItemDetailed);
      sKeys.put("layout/menu_item_footer_0", LayoutIds.menuItemFooter);
      sKeys.put("layout/menu_item_header_0", LayoutIds.menuItemHeader);
      sKeys.put("layout/menu_item_minimal_0", LayoutIds.menuItemMinimal);
      sKeys.put("layout/menu_item_sub_0", LayoutIds.menuItemSub);
      sKeys.put("layout/subcategory_product_item_0", LayoutIds.subcategoryProductItem);
    }
  }
}
