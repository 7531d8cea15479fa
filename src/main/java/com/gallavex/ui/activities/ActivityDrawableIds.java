/*
 * Three compile-time integer constants, which Java copies into every class that reads them.
 */
package com.gallavex.ui.activities;

public final class ActivityDrawableIds {

  public static final int firstDrawableId = 2131231282;

  public static final int secondDrawableId = 2131231446;

  public static final int thirdDrawableId = 2131231447;
}
