package com.gallavex.common;

/**
 * Build settings of the common module: the app is built in its live flavour (not "uat").
 */
public final class BuildConfig {
    public static final String FLAVOR = "live";

    private BuildConfig() {
    }
}
