/*
 * Holds the activity layouts' view ids and the cart and order graphs' destination ids as int
 * constants.
 */
package com.gallavex.ui.activities;

/**
 * View and navigation-destination ids of the activity layouts and graphs, valued from the
 * generated R.
 */
public final class ActivityViewIds {

  // activity_webview
  public static final int primaryToolbar = R.id.primaryToolbar;
  public static final int secondaryToolbar = R.id.secondaryToolbar;
  public static final int barrier = R.id.barrier;
  public static final int webView = R.id.webView;
  public static final int progressBar = R.id.progressBar;

  // activity_cart
  public static final int toolbarId = R.id.cartToolbar;
  public static final int stepOneContainerId = R.id.stepOneContainer;
  public static final int stepOneLabelId = R.id.stepOneLabel;
  public static final int stepTwoContainerId = R.id.stepTwoContainer;
  public static final int stepTwoLabelId = R.id.stepTwoLabel;
  public static final int stepThreeContainerId = R.id.stepThreeContainer;
  public static final int stepThreeLabelId = R.id.stepThreeLabel;
  public static final int checkLabelId = R.id.checkLabel;
  public static final int payLabelId = R.id.payLabel;
  public static final int collectLabelId = R.id.collectLabel;
  public static final int authPromptId = R.id.authPrompt;
  /**
   * The banner itself and its title and subtitle share the authBanner prefix.
   */
  public static final int bannerId = R.id.authBanner;
  public static final int titleId = R.id.authBannerTitle;
  public static final int subtitleId = R.id.authBannerSubtitle;
  public static final int paymentLoaderId = R.id.paymentLoader;
  public static final int processingLabelId = R.id.processingLabel;
  public static final int cartNavHostId = R.id.cartNavHost;

  // cart_nav_graph
  public static final int cartRootDestinationId = R.id.cartFragment;
  /**
   * Despite its name, this holds the confirm-order destination's id, not the cart root's.
   */
  public static final int homeDestinationId = R.id.confirmOrderFragment;

  // activity_order, order_nav_graph
  public static final int orderNavHostId = R.id.orderNavHost;
  public static final int productDestinationId = R.id.nonCustomisableProductFragment;
  public static final int customisedDestinationId = R.id.customisableProductFragment;
  public static final int categoryDestinationId = R.id.subCategoryProductsFragment;
  /**
   * This holds the store-locator destination's id.
   */
  public static final int checkDestinationId = R.id.storeLocatorFragment;
  /**
   * The two "leaving" ids hold the manage-cards and order-details destination ids.
   */
  public static final int leavingDestinationId = R.id.manageCardsFragment;
  public static final int leavingDestinationId2 = R.id.orderDetailsFragment;
}
