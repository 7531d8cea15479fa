/*
 * Holds a single color resource id as a static final int.
 */
package com.gallavex.promotions;

public final class ColorIds {
  public final static int color = 0x7f06008d;
}
