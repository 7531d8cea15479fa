package com.gallavex.promotions;

/**
 * View ids of the promotion banner (promotion_banner) that PromotionBannerBinding looks up, valued
 * from the generated R.
 */
public final class PromotionDetailsViewModel {

  public static final int imageId = R.id.image;

  public static final int titleId = R.id.title;

  public static final int subtitleId = R.id.subtitle;
}
