package com.gallavex.devSettings;

/**
 * Enumeration class containing IDs for this module layouts.
 */
public final class DevSettingsLayouts {

    /**
     * ID of the dev settings layout.
     */
    public static final int LAYOUT = 2131558471;

}
