/*
 * Gives the ordering screens one place to read their colour resource ids. Each field copies a
 * color id from R, so callers pass it to something that resolves colours rather than using it as a
 * colour value.
 */
package com.gallavex.remote_order;

/**
 * Colours of the ordering screens, from the app's R.
 */
public final class AppColors {

    public static final int availableText = R.color.order_available_text;
    public static final int expiredStatus = R.color.order_expired_status;
    public static final int inactiveBackground = R.color.order_inactive_background;
    public static final int lastOptionDivider = R.color.order_last_option_divider;
    public static final int optionDivider = R.color.order_option_divider;
    public static final int optionText = R.color.order_option_text;
    public static final int selectedHighlight = R.color.order_selected_highlight;
    public static final int soldOutOptionText = R.color.order_sold_out_option_text;
    public static final int soldOutText = R.color.order_sold_out_text;
    public static final int statusActive = R.color.order_status_active;
    public static final int textDefault = R.color.order_text_default;
    public static final int textSelected = R.color.order_text_selected;
    public static final int unselectedHighlight = R.color.order_unselected_highlight;

    /**
     * The private constructor keeps this holder of constants from being instantiated.
     */
    private AppColors() {
    }
}
