package com.gallavex.loyalty;

/**
 * Colour ids the loyalty bindings set in code, from the app's R.
 */
public final class ColorIds {

    public static final int accent = R.color.accent;
}
