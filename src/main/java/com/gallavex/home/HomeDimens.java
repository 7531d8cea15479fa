package com.gallavex.home;

/**
 * Resource IDs used by the home module.
 */
public final class HomeDimens {

    /**
     * Literal dimension resource IDs; they do not follow regenerated resources.
     */
    public static final int HEADER_HEIGHT = 2131165342;

    public static final int FOOTER_HEIGHT = 2131165364;

}
