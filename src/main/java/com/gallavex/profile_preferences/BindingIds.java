package com.gallavex.profile_preferences;

/**
 * Binding variable ids of this package's bindings: the app's ids, numbered alphabetically over the
 * app's binding variable names, 0 meaning every property (as androidx.databinding's BR).
 */
public final class BindingIds {

    public static final int _all = 0;
    public static final int all = 0;
    public static final int formState = 8;
    public static final int item = 9;
    public static final int model = 11;
    public static final int viewModel = 28;
    public static final int viewState = 29;
}
