/*
 * Copies drawable ids from R into named static fields: the card icon, the field backgrounds and
 * the promotion placeholder. The four input backgrounds cover the empty, error, filled and focused
 * states, so a caller picks one for each field state.
 */
package com.gallavex.common;

/**
 * Drawables of the card and input fields and the promotion placeholder, from the app's R.
 */
public final class CardIcons {

    public static final int cardIcon = R.drawable.card_icon;
    public static final int emptyBackground = R.drawable.empty_background;
    public static final int errorBackground = R.drawable.error_background;
    public static final int inputBackgroundEmpty = R.drawable.input_background_empty;
    public static final int inputBackgroundError = R.drawable.input_background_error;
    public static final int inputBackgroundFilled = R.drawable.input_background_filled;
    public static final int inputBackgroundFocused = R.drawable.input_background_focused;
    public static final int normalBackground = R.drawable.normal_background;
    public static final int promotion_placeholder = R.drawable.promotion_placeholder;

    /**
     * The constructor is private, so the class holds only constants.
     */
    private CardIcons() {
    }
}
