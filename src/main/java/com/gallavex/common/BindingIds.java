package com.gallavex.common;

/**
 * Binding variable ids of this package's bindings: the app's ids, numbered alphabetically over the
 * app's binding variable names, 0 meaning every property (as androidx.databinding's BR).
 */
public class BindingIds {
  public final static int _all;

  public final static int all;

  public final static int retryAction;

  public final static int strings;

  public final static int translations;

  public final static int viewModel;

  static {
    _all = 0x0;
    all = 0x0;
    retryAction = 0x15;
    strings = 0x17;
    translations = 0x1b;
    viewModel = 0x1c;
  }
}
