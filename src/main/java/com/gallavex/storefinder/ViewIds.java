/*
 * Toolbar view id, used by the store finder binding to locate that view.
 */
package com.gallavex.storefinder;

public final class ViewIds {
  public static final int toolbar = 2131362427;
}
