/*
 * Holds drawable ids for the profile form fields' active, error and inactive backgrounds, for
 * country flags and for rewards cards, each copied from one R.drawable id.
 */
package com.gallavex.profile_preferences;

/**
 * Drawables of the profile and auth screens, from the app's R. The flags are the common widgets'
 * country flags.
 */
public final class ProfileDrawables {

    public static final int backgroundActive = R.drawable.profile_field_active;
    public static final int backgroundError = R.drawable.profile_field_error;
    public static final int backgroundInactive = R.drawable.profile_field_inactive;
    /**
     * Flags and rewards cards each come as a default plus the same five countries, with matching
     * two-letter codes in their R names: de, fi, fr, nl and se.
     */
    public static final int flagDefault = R.drawable.flag_default;
    public static final int flagFinland = R.drawable.flag_fi;
    public static final int flagFrance = R.drawable.flag_fr;
    public static final int flagGermany = R.drawable.flag_de;
    public static final int flagNetherlands = R.drawable.flag_nl;
    public static final int flagSweden = R.drawable.flag_se;
    public static final int rewardsCardDe = R.drawable.rewards_card_de;
    public static final int rewardsCardDefault = R.drawable.rewards_card_default;
    public static final int rewardsCardFi = R.drawable.rewards_card_fi;
    public static final int rewardsCardFr = R.drawable.rewards_card_fr;
    public static final int rewardsCardNl = R.drawable.rewards_card_nl;
    public static final int rewardsCardSe = R.drawable.rewards_card_se;
}
