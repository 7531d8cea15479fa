/*
 * Holds two integer id constants, one marked small and one large.
 */
package com.gallavex.profile_preferences;

public final class DimenIds {
  public static final int drawableIdSmall = 2131165333;

  public static final int drawableIdLarge = 2131165342;
}
