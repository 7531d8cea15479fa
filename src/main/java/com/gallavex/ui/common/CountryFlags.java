/*
 * Holds drawable ids for the flags, banners and accordion.
 */
package com.gallavex.ui.common;

/**
 * Drawable ids of the country flags and the banner and accordion art, valued from the generated R.
 */
public final class CountryFlags {

  public static final int flagDe = R.drawable.flag_de;
  public static final int flagFi = R.drawable.flag_fi;
  public static final int flagFr = R.drawable.flag_fr;
  public static final int flagNl = R.drawable.flag_nl;
  public static final int flagSe = R.drawable.flag_se;
  public static final int flagDefault = R.drawable.flag_default;

  /**
   * Each upper-case alias has the same value as its lower-case field, so both names give the same
   * drawable.
   */
  public static final int DE = flagDe;
  public static final int FI = flagFi;
  public static final int FR = flagFr;
  public static final int NL = flagNl;
  public static final int SE = flagSe;
  public static final int DEFAULT = flagDefault;

  /**
   * Banner backgrounds and the default banner icon.
   */
  public static final int defaultBannerBackground = R.drawable.banner_default_background;
  public static final int iconBannerBackground = R.drawable.banner_icon_background;
  public static final int defaultBannerIcon = R.drawable.banner_icon;

  /**
   * The accordion header's expand and collapse icons.
   */
  public static final int expandIcon = R.drawable.accordion_expand;
  public static final int collapseIcon = R.drawable.accordion_collapse;
}
