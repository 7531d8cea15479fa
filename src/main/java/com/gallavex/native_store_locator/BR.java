package com.gallavex.native_store_locator;

/**
 * Binding property and variable ids of the store locator layouts. The ids follow the app's
 * numbering of binding names (0 being "every property"), as the other modules' holders and the
 * library BR do.
 */
public class BR {
  public static final int _all = 0;

  public static final int adapter = 2;

  public static final int item = 9;

  public static final int layoutManager = 10;

  public static final int viewModel = 28;
}
