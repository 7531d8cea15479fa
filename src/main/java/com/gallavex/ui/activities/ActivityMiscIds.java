/*
 * A single compile-time integer constant, copied into any class that reads it.
 */
package com.gallavex.ui.activities;

public final class ActivityMiscIds {

  public static final int miscId = 2131755008;
}
