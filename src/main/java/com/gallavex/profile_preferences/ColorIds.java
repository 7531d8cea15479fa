/*
 * Holds eight colour ids of the profile and auth screens under short names, each copied from one
 * R.color id, with the fields listed alphabetically by name.
 */
package com.gallavex.profile_preferences;

/**
 * Colours of the profile and auth screens, from the app's R.
 */
public final class ColorIds {

    public static final int enabledText = R.color.profile_enabled_text;
    public static final int error = R.color.profile_error;
    public static final int hintColor = R.color.profile_hint;
    public static final int link = R.color.profile_link;
    public static final int mutedText = R.color.profile_muted_text;
    public static final int normal = R.color.profile_normal;
    public static final int primaryText = R.color.profile_primary_text;
    public static final int textColor = R.color.profile_text;
}
