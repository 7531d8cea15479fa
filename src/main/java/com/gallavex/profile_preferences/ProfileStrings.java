/*
 * Holds string ids for the titles, labels and buttons of the profile and auth screens, each copied
 * from one R.string id.
 */
package com.gallavex.profile_preferences;

/**
 * Strings of the profile and auth screens, from the app's R.
 */
public final class ProfileStrings {

    /**
     * POLICY_NAME and policyTitle hold the same id, profile_policy_title, which ProfileConstants
     * also reads as POLICY_ID, so changing that string changes all three.
     */
    public static final int POLICY_NAME = R.string.profile_policy_title;
    public static final int activation_screen_title = R.string.activation_screen_title;
    public static final int dialogTitle = R.string.profile_dialog_title;
    public static final int errorDialogButton = R.string.profile_error_dialog_button;
    public static final int loginTitle = R.string.profile_login_title;
    public static final int messagesTitle = R.string.profile_messages_title;
    public static final int ok = R.string.profile_ok;
    public static final int phoneLabelMandatory = R.string.profile_phone_label_mandatory;
    public static final int phoneLabelOptional = R.string.profile_phone_label_optional;
    public static final int policyTitle = R.string.profile_policy_title;
    public static final int registrationTitle = R.string.profile_registration_title;
    public static final int registrationToolbarText = R.string.profile_registration_toolbar;
    public static final int termsTitle = R.string.profile_terms_title;
}
