/*
 * Holds the integer layout id that the tutorial mapper uses as its lookup key and returns from
 * getLayoutId.
 */
package com.gallavex.tutorial;

public final class LayoutIds {

    public static final int fragmentWeb = 2131558528;

}
