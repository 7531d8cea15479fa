/*
 * Attribute resource ids referenced by the sub squad module.
 */
package com.gallavex.sub_squad;

public final class Attrs {
  public static final int squadAttrFirst = 2130968870;

  public static final int squadAttrSecond = 2130968871;

  public static final int squadAttrThird = 2130968892;
}
