package com.gallavex.remote_order;

/**
 * Binding variable ids of this package's bindings: the app's ids, numbered alphabetically over the
 * app's binding variable names, 0 meaning every property (as androidx.databinding's BR).
 */
public class BR {
  public static final int _all = 0;

  public static final int all = 0;

  public static final int activeOrder = 1;

  public static final int adapter = 2;

  public static final int card = 4;

  public static final int category = 5;

  public static final int completeOrderItem = 6;

  public static final int confirmOrderItem = 7;

  public static final int item = 9;

  public static final int layoutManager = 10;

  public static final int option = 12;

  public static final int orderDetails = 13;

  public static final int pastOrder = 14;

  public static final int payment = 15;

  public static final int placeholder = 16;

  public static final int presenter = 18;

  public static final int subCategoryProductItem = 24;

  public static final int title = 25;

  public static final int viewModel = 28;
}
