/*
 * Gives position-based names (first, second… input, label, button, divider, switch) to the view
 * ids of the developer settings layout, so callers use these constants instead of R directly.
 */
package com.gallavex.devSettings;

/**
 * View ids of the developer settings layout, from the generated R.
 */
public final class DevSettingsViewIds {
    /**
     * R is the R class of this same package, as nothing is imported; renaming an id in the layout
     * breaks compilation here.
     */
    public static final int FIRST_INPUT = R.id.devFirstInput;
    public static final int FIRST_LABEL = R.id.devFirstLabel;
    public static final int FIRST_BUTTON = R.id.devFirstButton;
    public static final int SETTING_SWITCH = R.id.devSettingSwitch;
    public static final int FIRST_DIVIDER = R.id.devFirstDivider;
    public static final int SECOND_DIVIDER = R.id.devSecondDivider;
    public static final int SECOND_BUTTON = R.id.devSecondButton;
    public static final int SECOND_LABEL = R.id.devSecondLabel;
    public static final int THIRD_LABEL = R.id.devThirdLabel;
    public static final int THIRD_BUTTON = R.id.devThirdButton;
    public static final int FOURTH_BUTTON = R.id.devFourthButton;
    public static final int SECOND_INPUT = R.id.devSecondInput;
    public static final int FOURTH_LABEL = R.id.devFourthLabel;
    public static final int FIFTH_BUTTON = R.id.devFifthButton;
}
