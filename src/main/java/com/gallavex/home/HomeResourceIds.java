package com.gallavex.home;

/**
 * Resource IDs used by the home module.
 */
public final class HomeResourceIds {

    /**
     * Literal IDs; they do not follow regenerated resource values.
     */
    public static final int HEADER_TITLE = 2131099723;

    public static final int HEADER_SUBTITLE = 2131100680;

    public static final int ACCENT_COLOR = 2131100726;

}
