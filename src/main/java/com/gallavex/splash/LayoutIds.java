package com.gallavex.splash;

/**
 * Layout ids of the start-up screens, from the generated R. Some layouts are read under two names.
 */
public final class LayoutIds {

    public static final int country_item = R.layout.country_item;
    public static final int fragment_analytics = R.layout.fragment_analytics;
    public static final int fragment_cookies = R.layout.fragment_cookies;
    public static final int fragment_countries = R.layout.fragment_countries;
    public static final int fragment_splash = R.layout.fragment_splash;
    public static final int fragment_update = R.layout.fragment_update;
    public static final int frame_container = R.layout.frame_container;

    public static final int logo = fragment_splash;
    public static final int toolbarRecycler = fragment_countries;
    public static final int itemCountry = country_item;
    public static final int dynamicLinkLayoutId = R.layout.activity_dynamic_link;
}
