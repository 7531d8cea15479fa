/*
 * Holds one integer id constant, named for a title string.
 */
package com.gallavex.profile_preferences;

public final class ProfileStringIds {
  public static final int stringIdTitle = 2132017780;
}
