/*
 * View ids for the sub squad screens; logoImage reads R.id instead of holding a literal.
 */
package com.gallavex.sub_squad;

public final class ViewIds {
  public static final int squadTabs = 2131362286;

  public static final int toolbar = 2131362427;

  public static final int memberRecycler = 2131362465;

  public static final int squadPager = 2131362996;

  public static final int logoImage = R.id.logoImage;
}
