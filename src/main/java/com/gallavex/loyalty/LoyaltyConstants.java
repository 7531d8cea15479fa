package com.gallavex.loyalty;

/**
 * Resources the rewards page hands to the host's dialogs.
 */
public final class LoyaltyConstants {

    public static final int AUTH_DIALOG_RESOURCE = R.drawable.ic_ltm_placeholder_item;
}
