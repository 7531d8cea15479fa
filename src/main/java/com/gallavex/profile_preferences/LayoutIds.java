/*
 * Gives layout ids of the profile and auth screens under names the bindings use. Six layouts
 * appear under two names each: fragment_send_to_email, fragment_messages, fragment_more,
 * fragment_sign_up, fragment_preferences and fragment_verify_account. The binding classes' inflate
 * methods read these fields, so changing a value changes which layout they inflate.
 */
package com.gallavex.profile_preferences;

/**
 * Layouts of the profile and auth screens, from the app's R. A data-binding base class and the
 * mapper entry of the same screen name one layout.
 */
public final class LayoutIds {

    public static final int CONGRATULATIONS = R.layout.fragment_congratulations;
    public static final int accountDetails = R.layout.fragment_user_profile;
    public static final int actionButton = R.layout.fragment_send_to_email;
    public static final int checkBoxLayout = R.layout.view_checkbox_terms;
    /**
     * FragmentRegisterBinding inflates this layout, so its bind lookups apply to
     * fragment_register.
     */
    public static final int contactDetails = R.layout.fragment_register;
    public static final int formLayout = R.layout.view_contact_preferences;
    public static final int fragmentLogin = R.layout.fragment_login;
    public static final int fragmentMessages = R.layout.fragment_messages;
    public static final int fragmentMore = R.layout.fragment_more;
    public static final int fragmentPreferences = R.layout.fragment_preferences;
    public static final int fragmentSendToEmail = R.layout.fragment_send_to_email;
    public static final int fragmentSignUp = R.layout.fragment_sign_up;
    public static final int fragmentUserPrefs = R.layout.fragment_user_prefs;
    public static final int fragmentVerifyAccount = R.layout.fragment_verify_account;
    public static final int itemMenu = R.layout.item_menu;
    public static final int messageItem = R.layout.message_item;
    public static final int messagesLayout = R.layout.fragment_messages;
    public static final int moreLayout = R.layout.fragment_more;
    public static final int profileBase = R.layout.fragment_sign_up;
    public static final int profileForm = R.layout.fragment_preferences;
    public static final int spinnerItem = R.layout.spinner_item;
    public static final int tabsToolbar = R.layout.fragment_profile_prefs;
    /**
     * ActivityAuthBinding inflates this layout, so its six required views must exist in
     * activity_auth.
     */
    public static final int toolbarLayout = R.layout.activity_auth;
    public static final int verifyForm = R.layout.fragment_verify_account;
}
