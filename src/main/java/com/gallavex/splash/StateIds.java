package com.gallavex.splash;

/**
 * Binding variable ids the onboarding bindings and adapters use, in the same numbering as BR.
 */
public final class StateIds {
    public static final int item = 8;
    public static final int model = 11;
    public static final int viewModel = BR.viewModel;
}
