/*
 * Several names here share one drawable, so code that reaches the same image through different
 * names stays in step.
 */
package com.gallavex.home;

/**
 * Drawable ids of the home sections (backgrounds, placeholders, reward icons), from the app's R.
 */
public final class HomeResources {

    public static final int SECTION_BACKGROUND = R.drawable.home_section_background;
    /**
     * The same drawable as SECTION_BACKGROUND.
     */
    public static final int background = R.drawable.home_section_background;
    /**
     * These four names all resolve to home_image_placeholder; changing that drawable changes every
     * one of them.
     */
    public static final int MOBILE_ORDER_PLACEHOLDER = R.drawable.home_image_placeholder;
    public static final int PARTNER_ICON = R.drawable.home_image_placeholder;
    public static final int placeholder = R.drawable.home_image_placeholder;
    public static final int PLACEHOLDER_IMAGE = R.drawable.home_image_placeholder;
    public static final int REDEEMABLE_ICON = R.drawable.home_reward_redeemable;
    public static final int NOT_REDEEMABLE_ICON = R.drawable.home_reward_not_redeemable;
}
