/*
 * Two compile-time integer constants, which Java copies into the classes that read them.
 */
package com.gallavex.ui.activities;

public final class ActivityIds {

  public static final int firstId = 2131099772;

  public static final int secondId = 2131100726;
}
