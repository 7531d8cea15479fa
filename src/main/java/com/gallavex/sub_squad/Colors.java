/*
 * Color resource ids referenced by the sub squad module.
 */
package com.gallavex.sub_squad;

public final class Colors {
  public static final int firstColor = 2131099788;

  public static final int secondColor = 2131100726;
}
