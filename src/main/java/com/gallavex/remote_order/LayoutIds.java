/*
 * Collects the layout resource ids of the ordering screens; for example, the saved cards adapter
 * inflates cardItem for each row. Many layouts appear under two names, and each pair of constants
 * holds the same id, so either name may be used. Changing the layout behind one name of a pair
 * means changing its twin too.
 */
package com.gallavex.remote_order;

/**
 * Layouts of the ordering screens, from the app's R. A binding's abstract base and the mapper
 * name one layout under two names (e.g. product_list and menuFragment), so both give its id.
 */
public final class LayoutIds {

    public static final int addressRow = R.layout.address_row;
    public static final int cardItem = R.layout.card_item;
    /**
     * cart and fragmentCart both give fragment_cart, and confirmOrder and fragmentConfirmOrder
     * both give fragment_confirm_order.
     */
    public static final int cart = R.layout.fragment_cart;
    public static final int cartItem = R.layout.cart_item;
    public static final int categoryBubleItem = R.layout.item_menu_category;
    public static final int checkoutOption = R.layout.checkout_option;
    public static final int confirmOrder = R.layout.fragment_confirm_order;
    public static final int createdOrderItem = R.layout.created_order_item;
    /**
     * customisable_product and fragmentCustomisableProduct share fragment_customisable_product, as
     * manage_cards and fragmentManageCards share fragment_manage_cards.
     */
    public static final int customisable_product = R.layout.fragment_customisable_product;
    public static final int dualLabel = R.layout.dual_label;
    public static final int fragmentCart = R.layout.fragment_cart;
    public static final int fragmentConfirmOrder = R.layout.fragment_confirm_order;
    public static final int fragmentCustomisableProduct = R.layout.fragment_customisable_product;
    public static final int fragmentManageCards = R.layout.fragment_manage_cards;
    public static final int fragmentNonCustomisableProduct = R.layout.fragment_non_customisable_product;
    public static final int fragmentOrderDetails = R.layout.fragment_order_details;
    public static final int fragmentOrdersSummary = R.layout.fragment_orders_summary;
    /**
     * fragmentPayment takes payment_form, a layout whose name does not follow the fragment_
     * pattern of its neighbours.
     */
    public static final int fragmentPayment = R.layout.payment_form;
    public static final int fragmentSubcategoryProduct = R.layout.fragment_subcategory_product;
    public static final int headerText = R.layout.header_text;
    /**
     * itemActiveOrder and itemCurrentOrder both give item_current_order, and itemCompleteOrder and
     * itemPastOrder both give item_complete_order.
     */
    public static final int itemActiveOrder = R.layout.item_current_order;
    public static final int itemCompleteOrder = R.layout.item_complete_order;
    public static final int itemCurrentOrder = R.layout.item_current_order;
    public static final int itemEmptyState = R.layout.item_empty_state;
    public static final int itemLineView = R.layout.item_line_view;
    public static final int itemOrderSummary = R.layout.item_order_summary;
    /**
     * itemOrderTitle and itemTitle share item_title, and itemOrderSummary and orderSummaryItem
     * share item_order_summary.
     */
    public static final int itemOrderTitle = R.layout.item_title;
    public static final int itemPastOrder = R.layout.item_complete_order;
    public static final int itemSubCategoryProduct = R.layout.subcategory_product_item;
    public static final int itemTitle = R.layout.item_title;
    public static final int manage_cards = R.layout.fragment_manage_cards;
    /**
     * menuFragment and product_list share menu_fragment. In the same way, menu_item_detailed is
     * also order_item, menu_item_footer is also singleText and menu_item_header is also
     * titleWithIcon.
     */
    public static final int menuFragment = R.layout.menu_fragment;
    public static final int menuItemDetailed = R.layout.menu_item_detailed;
    public static final int menuItemFooter = R.layout.menu_item_footer;
    public static final int menuItemHeader = R.layout.menu_item_header;
    public static final int menuItemMinimal = R.layout.menu_item_minimal;
    /**
     * menuItemSub takes switch_button, not a menu_item_ layout.
     */
    public static final int menuItemSub = R.layout.switch_button;
    public static final int nonCustomisableProduct = R.layout.fragment_non_customisable_product;
    public static final int option_row = R.layout.option_row;
    public static final int orderDetailRow = R.layout.order_detail_row;
    public static final int orderDetails = R.layout.fragment_order_details;
    public static final int orderSummaryItem = R.layout.item_order_summary;
    public static final int orderSummaryRow = R.layout.order_summary_row;
    public static final int order_item = R.layout.menu_item_detailed;
    /**
     * order_list gives fragment_orders_summary, the same id as fragmentOrdersSummary, while
     * order_summary is a separate layout.
     */
    public static final int order_list = R.layout.fragment_orders_summary;
    public static final int order_summary = R.layout.order_summary;
    public static final int priceRow = R.layout.price_row;
    public static final int product_list = R.layout.menu_fragment;
    public static final int singleText = R.layout.menu_item_footer;
    public static final int subcategoryProductItem = R.layout.subcategory_product_item;
    public static final int titleWithIcon = R.layout.menu_item_header;
    /**
     * toolbarLayout gives fragment_subcategory_product, the same id as fragmentSubcategoryProduct.
     */
    public static final int toolbarLayout = R.layout.fragment_subcategory_product;

    /**
     * The private constructor keeps the holder from being instantiated.
     */
    private LayoutIds() {
    }
}
