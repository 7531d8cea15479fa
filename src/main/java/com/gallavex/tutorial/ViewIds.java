/*
 * Holds the integer view ids that FragmentWebBinding maps to its binding slots 1 to 3.
 */
package com.gallavex.tutorial;

public final class ViewIds {
    public static final int progressBar = 2131362790;
    public static final int toolbar = 2131362427;
    public static final int webView = 2131363315;
}
