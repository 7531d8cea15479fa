package com.gallavex.loyalty;

/**
 * Binding variable ids of the loyalty bindings, numbered as the app's binding variable names (0
 * meaning every property, viewModel 28 as in the other packages' holders).
 */
public class BindingIds {
  public final static int _all = 0;

  public final static int all = 0;

  public final static int campaignItem = 4;

  public final static int model = 13;

  public final static int productItem = 17;

  public final static int transaction = 25;

  public final static int viewModel = 28;
}
