package com.gallavex.common.base;

import com.gallavex.core.cms.domain.model.FestiveTheme;

/** Switch map from {@link FestiveTheme} ordinals to switch case indices. */
public final class FestiveThemeSwitchMap {
    public static final int[] $SwitchMap$com$subway$core$cms$domain$model$FestiveTheme = new int[FestiveTheme.values().length];

    static {
        // Only CHRISTMAS gets case 1; every other theme stays 0 and goes to the default branch.
        $SwitchMap$com$subway$core$cms$domain$model$FestiveTheme[FestiveTheme.CHRISTMAS.ordinal()] = 1;
    }
}
