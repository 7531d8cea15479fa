/*
 * Holds two style resource ids as static final ints.
 */
package com.gallavex.promotions;

public final class StyleIds {
  public final static int styleOne = 0x7f130137;

  public final static int styleTwo = 0x7f1301e2;
}
