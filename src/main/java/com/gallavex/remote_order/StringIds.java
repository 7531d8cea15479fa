/*
 * Holds string resource ids: four are set from literals in the static initializer and three are
 * copied from the app's R.string fields when the class initializes.
 */
package com.gallavex.remote_order;

public final class StringIds {
  public static final int stringIdA;

  public static final int stringIdB;

  public static final int stringIdC;

  public static final int stringIdD;

  /**
   * Because this has an initializer, it must name an existing R.string entry, or the class does
   * not compile.
   */
  public static final int cartMessage = R.string.cart_message;

  public static final int ordersSummaryTitle = R.string.orders_summary_title;

  public static final int paymentTitle = R.string.payment_title;
  static {
      stringIdA = 0x7f1300ae;
      stringIdB = 0x7f13012b;
      stringIdC = 0x7f1301b0;
      stringIdD = 0x7f1301ea;
  }
}
