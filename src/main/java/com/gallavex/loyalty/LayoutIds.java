/*
 * Aliases R.layout ids under the names the loyalty code uses. Many names differ from the layout
 * they point at; fragment_profile, for example, points to fragment_what_can_i_get. Check the
 * right-hand side before changing either.
 */
package com.gallavex.loyalty;

/**
 * Layout ids of the loyalty screens and list items, under the names the bindings and view models
 * use, from the app's R.
 */
public final class LayoutIds {

    public static final int REWARD_ITEM = R.layout.history_item;
    public static final int fragment_invite = R.layout.fragment_share_code;
    public static final int fragment_profile = R.layout.fragment_what_can_i_get;
    public static final int fragment_rewards = R.layout.fragment_rewards;
    public static final int historyItem = R.layout.item_products;
    public static final int howCanIEarn = R.layout.fragment_how_can_i_earn;
    public static final int include_card_ticket = R.layout.include_card_ticket;
    /**
     * Each First and Second pair points at a layout and its v1 variant.
     */
    public static final int itemDetailFirst = R.layout.item_vouchers;
    public static final int itemDetailSecond = R.layout.item_voucher_v1;
    public static final int layout = R.layout.fragment_calim_points;
    public static final int mapFragment = R.layout.fragment_reward_details;
    public static final int newRewards = R.layout.fragment_new_rewards;
    public static final int pointsSummary = R.layout.rewards_list_item_v2;
    public static final int recyclerPage = R.layout.fragment_rewards_history;
    public static final int rewardItemFirst = R.layout.item_campaing;
    public static final int rewardItemSecond = R.layout.item_campaing_v1;
}
