package com.gallavex.loyalty;

/**
 * Drawable ids the loyalty bindings and view models set in code, from the app's R.
 */
public final class DrawableIds {

    public static final int backgroundActive = R.drawable.squad_tile_background_active;
    public static final int backgroundInactive = R.drawable.squad_tile_background_inactive;
    public static final int capturedContent = R.drawable.ic_ltm_point_check;
    public static final int inputBackground = R.drawable.code_input_background;
    public static final int inputBackgroundError = R.drawable.code_input_background_error;
    public static final int shareCardImage1 = R.drawable.share_card_image_1;
    public static final int shareCardImage2 = R.drawable.share_card_image_2;
    public static final int shareCardImage3 = R.drawable.share_card_image_3;
}
