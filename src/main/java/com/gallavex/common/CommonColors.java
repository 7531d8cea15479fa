package com.gallavex.common;

/**
 * Colours of the check marks and page indicators, from the app's R.
 */
public final class CommonColors {

    public static final int checkActive = R.color.checkActive;
    public static final int checkInactive = R.color.checkInactive;
    public static final int indicatorSelected = R.color.indicatorSelected;
    public static final int indicatorUnselected = R.color.indicatorUnselected;

    private CommonColors() {
    }
}
