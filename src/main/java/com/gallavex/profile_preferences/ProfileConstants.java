package com.gallavex.profile_preferences;

/**
 * Resource ids the profile screens hand on: the password rule texts (translation keys) and the
 * styles they are shown in, the web page titles, the profile tab titles and the reset screen title.
 */
public final class ProfileConstants {

    public static final int MIN_CHAR = R.string.password_rule_min_char;
    public static final int MIN_CASE = R.string.password_rule_min_case;
    public static final int MIN_NUMERIC = R.string.password_rule_min_numeric;
    public static final int SPECIAL_CHAR = R.string.password_rule_special_char;
    public static final int CONSECUTIVE_CHAR = R.string.password_rule_consecutive_char;
    public static final int ACTIVE_ERROR = R.string.password_rule_active;
    public static final int INACTIVE_ERROR = R.string.password_rule_inactive;
    public static final int POLICY_ID = R.string.profile_policy_title;
    public static final int TERMS_ID = R.string.profile_terms_title;
    public static final int TAB_TITLE_USER = R.string.profile_tab_user;
    public static final int TAB_TITLE_CONTACT = R.string.profile_tab_contact;
    public static final int TAG = R.string.profile_reset_title;
}
