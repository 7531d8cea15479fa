/*
 * Lists the drawables the payment form uses for its pay button and method icons.
 * payButtonBackground is the same order_button_enabled as
 * RemoteOrderResources.enabledButtonBackground, and cardIconImage is the same order_card_icon as
 * cardIcon there.
 */
package com.gallavex.remote_order;

/**
 * Drawables of the payment form's pay button and payment method icon.
 */
public final class RemoteOrderDrawables {
    public static final int payPalIconImage = R.drawable.ic_paypal;
    public static final int payPalIconBackground = R.drawable.paypal_icon_background;
    public static final int payPalButtonBackground = R.drawable.paypal_button_background;
    public static final int payButtonBackground = R.drawable.order_button_enabled;
    public static final int cardIconImage = R.drawable.order_card_icon;
    public static final int cardIconBackground = R.drawable.card_icon_background;

    private RemoteOrderDrawables() {
    }
}
