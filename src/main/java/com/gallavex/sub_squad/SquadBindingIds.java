package com.gallavex.sub_squad;

/**
 * Binding variable ids of the squad bindings, numbered as the app's binding variable names (0
 * meaning every property, viewModel 28 as in the other packages' holders).
 */
public class SquadBindingIds {
  public final static int _all = 0;

  public final static int all = 0;

  public final static int backHandler = 3;

  public final static int item = 8;

  public final static int refreshCallback = 18;

  public final static int retryAction = 21;

  public final static int viewModel = 28;
}
