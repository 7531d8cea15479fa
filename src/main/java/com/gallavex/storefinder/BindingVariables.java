/*
 * Integer ids of bindable variables; setVariable compares against viewModel, change handlers
 * against all.
 */
package com.gallavex.storefinder;

public class BindingVariables {
  public static final int all = 0;

  public static final int viewModel = 28;
}
