/*
 * Holds common dimension resource ids as int constants.
 */
package com.gallavex.ui.common;

/**
 * Dimension ids of the common views, valued from the generated R.
 */
public final class CommonDimens {

  public static final int bannerPadding = R.dimen.banner_padding;

  public static final int bannerElevation = R.dimen.banner_elevation;

  public static final int inputFieldPadding = R.dimen.input_field_padding;

  /**
   * The upper-case fields are still resource ids, not pixel sizes; a size comes from resolving one
   * through Resources.
   */
  public static final int HORIZONTAL_PADDING = R.dimen.section_horizontal_padding;

  public static final int TOP_PADDING = R.dimen.section_top_padding;

  public static final int BOTTOM_PADDING = R.dimen.section_bottom_padding;

  public static final int ITEM_SPACING = R.dimen.item_spacing;
}
