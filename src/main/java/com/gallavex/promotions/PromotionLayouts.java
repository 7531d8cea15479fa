package com.gallavex.promotions;

/**
 * Layout ids of the promotions views that their bindings inflate, valued from the generated R.
 */
public final class PromotionLayouts {

  public static final int bannerLayout = R.layout.promotion_banner;
}
