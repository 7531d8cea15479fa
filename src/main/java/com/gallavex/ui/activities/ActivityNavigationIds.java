package com.gallavex.ui.activities;

/**
 * The cart activity's navigation graph, valued from the generated R (aapt v1 keeps graphs as xml
 * resources).
 */
public final class ActivityNavigationIds {

  public static final int graphId = R.xml.cart_nav_graph;
}
