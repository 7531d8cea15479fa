/*
 * Gathers the drawable ids the ordering screens switch between by state, so a caller picks one
 * constant per state. The choices are an enabled or disabled button background, a checked or
 * unchecked icon, a preferred, selected or unselected radio, and one of the four card icon
 * variants chosen by brand and expiry.
 */
package com.gallavex.remote_order;

/**
 * Drawables of the ordering screens, from the app's R.
 */
public final class RemoteOrderResources {

    public static final int addIconDrawable = R.drawable.order_add_icon;
    public static final int badgeBackground = R.drawable.order_badge;
    public static final int cardCheckIcon = R.drawable.order_card_check;
    public static final int cardIcon = R.drawable.order_card_icon;
    /**
     * The card icons form a two-by-two set: plain or Visa, each with an expired variant.
     */
    public static final int cardIconVisa = R.drawable.order_card_icon_visa;
    public static final int checkIcon = R.drawable.order_check_icon;
    public static final int checkedIcon = R.drawable.order_checked_icon;
    public static final int closeButtonDrawable = R.drawable.order_close_icon;
    public static final int disabledButtonBackground = R.drawable.order_button_disabled;
    public static final int enabledButtonBackground = R.drawable.order_button_enabled;
    public static final int expiredCardIcon = R.drawable.order_card_icon_expired;
    public static final int expiredCardIconVisa = R.drawable.order_card_icon_visa_expired;
    public static final int placeholder = R.drawable.order_placeholder;
    public static final int productPlaceholder = R.drawable.order_product_placeholder;
    public static final int radioPreferred = R.drawable.order_radio_preferred;
    public static final int radioSelected = R.drawable.order_radio_selected;
    public static final int radioUnselected = R.drawable.order_radio_unselected;
    public static final int selectedBackground = R.drawable.order_selected_background;
    public static final int uncheckedIcon = R.drawable.order_unchecked_icon;

    /**
     * The private constructor keeps the holder from being instantiated.
     */
    private RemoteOrderResources() {
    }
}
