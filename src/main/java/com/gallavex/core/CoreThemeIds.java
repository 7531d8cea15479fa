package com.gallavex.core;

/**
 * Resource ID constant of the core module.
 */
public final class CoreThemeIds {

    /**
     * Literal theme resource ID; it does not follow regenerated resource values.
     */
    public static final int THEME = 2132148226;

}
