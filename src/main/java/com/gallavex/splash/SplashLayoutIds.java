/*
 * Holds one int constant, LAYOUT_ID, set in a static initializer.
 */
package com.gallavex.splash;

public final class SplashLayoutIds {
    public static final int LAYOUT_ID;

    static {
        LAYOUT_ID = 2131100214;
    }
}
