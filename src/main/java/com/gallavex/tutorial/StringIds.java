/*
 * Holds one integer string resource id, named label, as a compile-time constant.
 */
package com.gallavex.tutorial;

public final class StringIds {

  public static final int label = 2131952036;

}
