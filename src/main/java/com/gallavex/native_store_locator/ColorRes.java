/*
 * Maps short names for the store rows' open, closing-soon and closed states and their enabled and
 * disabled text colours to colour ids of the generated R, one id per constant.
 */
package com.gallavex.native_store_locator;

/**
 * Colours of the store rows, valued from the generated R.
 */
public final class ColorRes {

  public static final int store_open = R.color.store_open;

  public static final int store_closing_soon = R.color.store_closing_soon;

  public static final int store_closed = R.color.store_closed;

  public static final int textEnabled = R.color.store_text_enabled;

  public static final int textDisabled = R.color.store_text_disabled;

  public static final int secondaryTextDisabled = R.color.store_secondary_text_disabled;
}
