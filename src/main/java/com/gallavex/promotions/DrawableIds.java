/*
 * Holds two drawable resource ids as static final ints.
 */
package com.gallavex.promotions;

public final class DrawableIds {
  public final static int imageOne = 0x7f0801d2;

  public final static int imageTwo = 0x7f0801d6;
}
