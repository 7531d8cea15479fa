/*
 * Copies view ids of the store locator screen, its store row and its map markers into named
 * constants, grouped under comments naming the layouts. Each constant has the same name as the R
 * id it copies, so renaming an id in a layout means renaming its line here and every use of that
 * constant.
 */
package com.gallavex.native_store_locator;

/**
 * View ids of the store locator layouts, valued from the generated R.
 */
public final class IdRes {

  // fragment_native_store_locator
  public static final int shadowView = R.id.shadowView;

  public static final int dividerView = R.id.dividerView;

  public static final int coordinatorLayout = R.id.coordinatorLayout;

  public static final int nestedScrollView = R.id.nestedScrollView;

  public static final int listFrame = R.id.listFrame;

  public static final int mapFrame = R.id.mapFrame;

  public static final int searchBar = R.id.searchBar;

  public static final int dragHandle = R.id.dragHandle;

  public static final int closeIcon = R.id.closeIcon;

  public static final int locationIcon = R.id.locationIcon;

  public static final int toolbar = R.id.toolbar;

  /**
   * search_field keeps the underscore style of its R name, unlike the camelCase ids above it.
   */
  public static final int search_field = R.id.search_field;

  // store_item
  public static final int mainLayout = R.id.mainLayout;

  public static final int startGuideline = R.id.startGuideline;

  public static final int iconImage = R.id.iconImage;

  public static final int labelText = R.id.labelText;

  public static final int slotsGrid = R.id.slotsGrid;

  public static final int captionText = R.id.captionText;

  public static final int endGuideline = R.id.endGuideline;

  public static final int divider = R.id.divider;

  public static final int breakfast = R.id.breakfast;

  public static final int halal = R.id.halal;

  public static final int days_grid = R.id.days_grid;

  /**
   * Seven weekday labels, in order from mon to sun.
   */
  public static final int mon = R.id.mon;

  public static final int tue = R.id.tue;

  public static final int wed = R.id.wed;

  public static final int thu = R.id.thu;

  public static final int fri = R.id.fri;

  public static final int sat = R.id.sat;

  public static final int sun = R.id.sun;

  /**
   * Seven value ids in the same weekday order, each named after its label with _val added.
   */
  public static final int mon_val = R.id.mon_val;

  public static final int tue_val = R.id.tue_val;

  public static final int wed_val = R.id.wed_val;

  public static final int thu_val = R.id.thu_val;

  public static final int fri_val = R.id.fri_val;

  public static final int sat_val = R.id.sat_val;

  public static final int sun_val = R.id.sun_val;

  // marker_*
  public static final int index = R.id.index;
}
