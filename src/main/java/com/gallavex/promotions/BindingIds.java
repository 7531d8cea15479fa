/*
 * Integer ids for binding variables, compared in setVariable and field-change callbacks.
 */
package com.gallavex.promotions;

public class BindingIds {
  public final static int all;

  public final static int viewModel;

  static {
    all = 0x0;
    viewModel = 0x1c;
  }
}
