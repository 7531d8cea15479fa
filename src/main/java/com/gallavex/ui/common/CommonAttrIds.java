/*
 * Two compile-time integer constants, copied into the classes that read them.
 */
package com.gallavex.ui.common;

public final class CommonAttrIds {

  public static final int firstAttrId = 2130969036;

  public static final int secondAttrId = 2130969549;
}
