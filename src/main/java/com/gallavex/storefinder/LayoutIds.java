/*
 * Resource id of the store finder layout, the key for binding lookups.
 */
package com.gallavex.storefinder;

public final class LayoutIds {
  public static final int fragmentStoreFinder = 2131558515;
}
