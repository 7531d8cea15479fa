/*
 * Two resource id constants, each assigned once in the static initializer.
 */
package com.gallavex.remote_order;

public final class CategoryIds {
  public static final int categoryListId;

  public static final int categoryTitleId;
  static {
      categoryListId = 0x7f090003;
      categoryTitleId = 0x7f090004;
  }
}
