package com.gallavex.home;

/**
 * Integer constants of the home module.
 */
public class HomeConstants {

    /**
     * Used as given; this class applies no density conversion.
     */
    public static final int ITEM_SPACING = 28;
    
    public static final int NO_OFFSET = 0;
}
