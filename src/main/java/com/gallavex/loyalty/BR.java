package com.gallavex.loyalty;

/**
 * The loyalty package's binding property ids (the same numbering as BindingIds).
 */
public class BR {
  public static final int _all = 0;

  public static final int item = 8;

  public static final int viewModel = 28;
}
