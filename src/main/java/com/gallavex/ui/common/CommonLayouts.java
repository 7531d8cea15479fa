/*
 * Holds the common layouts' resource ids under names that sometimes differ from the layout file
 * names.
 */
package com.gallavex.ui.common;

/**
 * Layout ids of the common views and dialogs, valued from the generated R.
 */
public final class CommonLayouts {

  public static final int accordion = R.layout.accordion_view;

  public static final int iconLabel = R.layout.icon_label;

  /**
   * Holds the register_login_sheet layout, whatever its field name says.
   */
  public static final int coordinatorLayout = R.layout.register_login_sheet;

  /**
   * Holds the scrolling_list_item layout.
   */
  public static final int linearTextLayout = R.layout.scrolling_list_item;

  public static final int textFieldLayout = R.layout.input_field;

  /**
   * The primary toolbar's layout; imageToolbarLayout below holds the secondary one.
   */
  public static final int toolbarLayout = R.layout.primary_toolbar;

  public static final int imageToolbarLayout = R.layout.secondary_toolbar;

  public static final int scrollingListDialog = R.layout.scrolling_list_dialog;

  public static final int dialogBaseAction = R.layout.dialog_base_action;

  public static final int dialogActionImageFullscreen = R.layout.dialog_action_image_fullscreen;

  public static final int toggle_button = R.layout.toggle_button;

  public static final int tab_button = R.layout.tab_button;

  public static final int tabLayout = R.layout.tabs_view;

  /**
   * StarsBinding inflates this layout.
   */
  public static final int ratingStars = R.layout.rating_stars;

  public static final int dropdownItem = R.layout.dropdown_item;

  public static final int dropdownSelectedItem = R.layout.dropdown_selected_item;
}
