/*
 * Integer constants; DataBinderMapperImpl uses webViewLayoutId as its only recognised layout key.
 */
package com.gallavex.ui.activities;

public final class ActivityLayoutIds {

  public static final int firstLayoutId = 2131558431;

  public static final int secondLayoutId = 2131558435;

  public static final int webViewLayoutId = 2131558436;
}
