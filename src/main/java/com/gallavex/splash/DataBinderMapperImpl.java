/*
 * Maps six layouts to their data-binding classes. getLayoutId turns a layout tag string into a
 * resource id through LayoutIdHolder. getDataBinder turns a resource id into a local constant from
 * 1 to 6 through layoutIdsBySparse, checks that the root view's tag equals the expected
 * "layout/..._0" string, and constructs the matching binding. collectDependencies lists three
 * other mappers for layouts this one does not handle. Both tables must list the same layouts. A
 * layout missing from the first gives 0 from getLayoutId, and one missing from the second gives
 * null from getDataBinder.
 */
package com.gallavex.splash;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gallavex.splash.binding.CardSettingsBindingImpl;
import com.gallavex.splash.binding.CookiesPreferencesBindingImpl;
import com.gallavex.splash.binding.CountryItemBinding;
import com.gallavex.splash.binding.FragmentAnalyticsBinding;
import com.gallavex.splash.binding.LogoBindingImpl;
import com.gallavex.splash.binding.ToolbarRecyclerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
     * only mean "not one of these six layouts".
     */
    private static final int LAYOUT_COUNTRYITEM = 1;
    private static final int LAYOUT_FRAGMENTANALYTICS = 2;
    private static final int LAYOUT_FRAGMENTCOOKIES = 3;
    private static final int LAYOUT_FRAGMENTCOUNTRIES = 4;
    private static final int LAYOUT_FRAGMENTSPLASH = 5;
    private static final int LAYOUT_FRAGMENTUPDATE = 6;

    /**
     * Maps layout file names to integer IDs.
     */
    private static class LayoutIdHolder {
        /**
         * Kept in a nested class so Java builds this map only when getLayoutId first reads it, not
         * when the outer class loads.
         */
        static final HashMap<String, Integer> layoutIds = new HashMap<>(6);

        static {
            layoutIds.put("layout/country_item_0", LayoutIds.country_item);
            layoutIds.put("layout/fragment_analytics_0", LayoutIds.fragment_analytics);
            layoutIds.put("layout/fragment_cookies_0", LayoutIds.fragment_cookies);
            layoutIds.put("layout/fragment_countries_0", LayoutIds.fragment_countries);
            layoutIds.put("layout/fragment_splash_0", LayoutIds.fragment_splash);
            layoutIds.put("layout/fragment_update_0", LayoutIds.fragment_update);
        }
    }

    /**
     * Keyed by layout resource id, with the local constant as the value. The capacity of 6 matches
     * the six puts below.
     */
    private static final SparseIntArray layoutIdsBySparse = new SparseIntArray(6);

    static {
        layoutIdsBySparse.put(LayoutIds.country_item, LAYOUT_COUNTRYITEM);
        layoutIdsBySparse.put(LayoutIds.fragment_analytics, LAYOUT_FRAGMENTANALYTICS);
        layoutIdsBySparse.put(LayoutIds.fragment_cookies, LAYOUT_FRAGMENTCOOKIES);
        layoutIdsBySparse.put(LayoutIds.fragment_countries, LAYOUT_FRAGMENTCOUNTRIES);
        layoutIdsBySparse.put(LayoutIds.fragment_splash, LAYOUT_FRAGMENTSPLASH);
        layoutIdsBySparse.put(LayoutIds.fragment_update, LAYOUT_FRAGMENTUPDATE);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unknown id reads as 0, fails the > 0 test and falls through to the null return.
        int localizedLayoutId = layoutIdsBySparse.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag written into the inflated layout's root is what ties the view to a layout
            // variant, so a tagless root is rejected before any case is tried.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts exactly one tag string and throws on any other. For example,
            // fragment_cookies maps to 3 and needs the tag "layout/fragment_cookies_0" to return
            // CookiesPreferencesBindingImpl. Binding class names do not follow the layout names
            // (fragment_update builds CardSettingsBindingImpl), so read the case before changing
            // it.
            switch(localizedLayoutId) {
                case LAYOUT_COUNTRYITEM: {
                    if ("layout/country_item_0".equals(tag)) {
                        return new CountryItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for country_item is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTANALYTICS: {
                    if ("layout/fragment_analytics_0".equals(tag)) {
                        return new FragmentAnalyticsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_analytics is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTCOOKIES: {
                    if ("layout/fragment_cookies_0".equals(tag)) {
                        return new CookiesPreferencesBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_cookies is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTCOUNTRIES: {
                    if ("layout/fragment_countries_0".equals(tag)) {
                        return new ToolbarRecyclerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_countries is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTSPLASH: {
                    if ("layout/fragment_splash_0".equals(tag)) {
                        return new LogoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTUPDATE: {
                    if ("layout/fragment_update_0".equals(tag)) {
                        return new CardSettingsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_update is invalid. Received: " + tag);
                }
            }
        }
        // Null tells the caller this mapper has no binding for the id, so it can try the
        // dependency mappers.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
        // A null or empty array returns null before any lookup.
        if(view == null || view.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdsBySparse.get(layoutId);
        // No case handles multi-root layouts here. For a known id this only checks the first
        // view's tag and then still returns null.
        if(localizedLayoutId > 0) {
            final Object tag = view[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
    
    @Override
    public int getLayoutId(String tag) {
        // A null tag maps to 0, the same value as an unknown tag.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdHolder.layoutIds.get(tag);
        // The map holds Integer, so a missing key gives null, which is turned into 0 instead of
        // being unboxed.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 3 matches the three mappers added below.
        final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.gallavex.common.DataBinderMapperImpl());
        result.add(new com.gallavex.ui.activities.DataBinderMapperImpl());
        return result;
    }
}
