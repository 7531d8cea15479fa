/*
 * Holds the view ids of the common layouts, grouped under the layouts that declare them. The
 * binding classes look views up through these constants.
 */
package com.gallavex.ui.common;

/**
 * View ids of the common views and dialogs, valued from the generated R.
 */
public final class CommonViewIds {

  // accordion_view
  public static final int headerTitle = R.id.headerTitle;
  /**
   * Header icons, side panels and the footer panel of accordion_view.
   */
  public static final int headerLeftIcon = R.id.headerLeftIcon;
  public static final int headerRightIcon = R.id.headerRightIcon;
  public static final int leftPanel = R.id.leftPanel;
  public static final int rightPanel = R.id.rightPanel;
  public static final int subtitleText = R.id.subtitleText;
  public static final int titleText = R.id.titleText;
  public static final int footerPanel = R.id.footerPanel;

  // icon_label, info_banner
  public static final int contentContainer = R.id.contentContainer;
  /**
   * Ids from icon_label and info_banner share this group; the guidelines set the start and end
   * edges.
   */
  public static final int labelIcon = R.id.labelIcon;
  public static final int labelText = R.id.labelText;
  public static final int itemTitle = R.id.itemTitle;
  public static final int itemIcon = R.id.itemIcon;
  public static final int itemStartIcon = R.id.itemStartIcon;
  public static final int itemEndIcon = R.id.itemEndIcon;
  public static final int itemPrimaryText = R.id.itemPrimaryText;
  public static final int itemSecondaryText = R.id.itemSecondaryText;
  public static final int startGuideline = R.id.startGuideline;
  public static final int endGuideline = R.id.endGuideline;

  // register_login_sheet, scrolling_list_item
  public static final int contentFrame = R.id.contentFrame;
  /**
   * Ids from register_login_sheet and scrolling_list_item.
   */
  public static final int backIcon = R.id.backIcon;
  public static final int mainIcon = R.id.mainIcon;
  public static final int primaryButton = R.id.primaryButton;
  public static final int secondaryButton = R.id.secondaryButton;
  public static final int labelTitle = R.id.labelTitle;
  /** The sheet container of material's BottomSheetDialog. */
  public static final int bottomSheet = R.id.design_bottom_sheet;

  // input_field
  public static final int fieldTitle = R.id.fieldTitle;
  /**
   * The input field's title and its layout container.
   */
  public static final int inputLayout = R.id.inputLayout;

  // primary_toolbar, secondary_toolbar
  public static final int toolbarIcon = R.id.toolbarIcon;
  public static final int toolbarDivider = R.id.toolbarDivider;
  public static final int leadingIcon = R.id.leadingIcon;

  // scrolling_list_dialog
  public static final int recyclerView = R.id.recyclerView;
  /**
   * The toolbar inside scrolling_list_dialog.
   */
  public static final int toolbar = R.id.toolbar;

  // dialog_base_action, dialog_action_image_fullscreen
  public static final int header = R.id.header;
  /**
   * Close controls and content areas of the two action dialogs.
   */
  public static final int actionClose = R.id.actionClose;
  public static final int dialogContent = R.id.dialogContent;
  public static final int dialogContentBehindButton = R.id.dialogContentBehindButton;
  public static final int fullscreenImage = R.id.fullscreenImage;
  public static final int closeButton = R.id.closeButton;

  // toggle_button, tab_button, tabs_view, rating_stars
  public static final int addButton = R.id.addButton;
  /**
   * Ids 517 to 524 belong to toggle_button and tab_button; TabButtonBinding looks up the left and
   * right button variants and overallError.
   */
  public static final int removeButton = R.id.removeButton;
  public static final int leftButtonError = R.id.leftButtonError;
  public static final int leftButtonNormal = R.id.leftButtonNormal;
  public static final int leftButtonSingle = R.id.leftButtonSingle;
  public static final int rightButtonError = R.id.rightButtonError;
  public static final int rightButtonNormal = R.id.rightButtonNormal;
  public static final int rightButtonSingle = R.id.rightButtonSingle;
  public static final int overallError = R.id.overallError;
  public static final int tabsLayout = R.id.tabsLayout;
  public static final int pager = R.id.pager;
  /**
   * StarsBinding requires both textContent and ratingBar.
   */
  public static final int textContent = R.id.textContent;
  public static final int ratingBar = R.id.ratingBar;

  // dropdown_item, dropdown_selected_item
  public static final int selection = R.id.selection;
  /**
   * The dropdown row's abbreviation and icon, next to the selection view.
   */
  public static final int abbr = R.id.abbr;
  public static final int icon = R.id.icon;
}
