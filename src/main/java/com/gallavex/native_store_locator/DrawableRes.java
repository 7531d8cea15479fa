/*
 * Names the store rows' badge and favourite-icon drawables in enabled and disabled pairs, plus a
 * selection background, with each constant holding one drawable id of the generated R.
 */
package com.gallavex.native_store_locator;

/**
 * Drawables of the store rows, valued from the generated R.
 */
public final class DrawableRes {

  public static final int badgeBackgroundEnabled = R.drawable.store_badge_enabled;

  public static final int badgeBackgroundDisabled = R.drawable.store_badge_disabled;

  public static final int favoriteIconEnabled = R.drawable.store_favorite_enabled;

  public static final int favoriteIconDisabled = R.drawable.store_favorite_disabled;

  public static final int selection_background = R.drawable.store_selection_background;
}
