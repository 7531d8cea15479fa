package com.gallavex.loyalty;

/**
 * String ids of the loyalty toolbars' titles (translation keys) and the purchase value format.
 */
public final class ToolbarConfig {

    public static final int HOME = R.string.what_can_i_get_title;
    public static final int HOW_CAN_I_EARN = R.string.how_can_i_earn_title;
    public static final int REWARDS_TITLE = R.string.rewards_title;
    public static final int SHARE_CODE = R.string.share_code_title;
    public static final int purchase_value_format = R.string.purchase_value_format;
}
